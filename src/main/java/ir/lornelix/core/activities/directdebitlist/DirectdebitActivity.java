package ir.lornelix.core.activities.directdebitlist;

import app.bank.adapter.IxmevanListAdapter;
import app.ui.result.ResultActivity;

public class DirectdebitActivity extends ResultActivity {
    public IxmevanListAdapter adapter;
    public String transactionId;
    public String uid;

    public static class ItemClickListener implements IxmevanListAdapter.ClickListener {
        public final DirectdebitActivity activity;

        public ItemClickListener(DirectdebitActivity activity) {
            this.activity = activity;
        }

        public void onDetailClick(int position) {
        }
    }
}
