package ir.lornelix.core.activities.selectionportal;

import app.ui.result.ResultActivity;

public class SelectionActivity extends ResultActivity {
}
