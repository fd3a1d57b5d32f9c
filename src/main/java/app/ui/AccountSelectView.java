/*
 * Builds a screen in code from a title, a list and an add button. buildView puts a fixed-height
 * container inside a root layout and arranges three parts in it with RelativeLayout rules. The
 * title sits at the top right, the list in a framed area, and the button is pinned to the bottom.
 * The list frame is placed between the title and the button by their ids, so those ids hold the
 * layout together. The button is itself a RelativeLayout whose background image stretches to fit a
 * centered text block.
 */
package app.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.layout.LayoutUtils;
import app.common.util.ErrorUtils;
import ir.lornelix.core.R;

public class AccountSelectView implements ViewFactory
{
    @Override
    public View buildView(final Context context)
    {
        final RelativeLayout layout = ErrorUtils.createRoot(context);

        // The container height comes from the height_activity_directdebit dimension, rounded from
        // float pixels to an int.
        final RelativeLayout relativeLayout = ErrorUtils.createContainer(context, Math.round(context.getResources().getDimension(R.dimen.height_activity_directdebit)));

        TextView txtSelectAccount = new TextView(context);
        txtSelectAccount.setPadding(LayoutUtils.dimenToPx(context, R.dimen.p_16), LayoutUtils.dimenToPx(context, R.dimen.p_16), LayoutUtils.dimenToPx(context, R.dimen.p_16), LayoutUtils.dimenToPx(context, R.dimen.p_16));
        txtSelectAccount.setId(R.id.txtSelectAccount);
        txtSelectAccount.setText(R.string.select_account);

        LayoutUtils.setTextSizeWithRule(
                txtSelectAccount,
                ErrorUtils.getDimension(context, R.dimen.t_16),
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.ALIGN_PARENT_RIGHT
        );

        relativeLayout.addView(txtSelectAccount);

        RelativeLayout relativeLayoutList = new RelativeLayout(context);
        relativeLayoutList.setBackgroundResource(R.drawable.bg_list);

        // h_0 is only a starting height. With both a BELOW and an ABOVE rule set, RelativeLayout
        // sizes the frame to fill the gap between the title and the button.
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LayoutUtils.dimenToPx(context, R.dimen.h_0));
        param.rightMargin = LayoutUtils.dimenToPx(context, R.dimen.m_16);
        param.leftMargin = LayoutUtils.dimenToPx(context, R.dimen.m_16);
        param.addRule(RelativeLayout.BELOW, R.id.txtSelectAccount);
        // The button is added to the same parent only later. RelativeLayout resolves rules by id
        // at layout time, so this forward reference works as long as both views share that parent.
        param.addRule(RelativeLayout.ABOVE, R.id.btnAddIxmevan);

        relativeLayoutList.setLayoutParams(param);

        final ListView lstIxmevan = new ListView(context);
        lstIxmevan.setPadding(LayoutUtils.dimenToPx(context, R.dimen.p_4), LayoutUtils.dimenToPx(context, R.dimen.p_4), LayoutUtils.dimenToPx(context, R.dimen.p_4), LayoutUtils.dimenToPx(context, R.dimen.p_4));
        lstIxmevan.setId(R.id.lstIxmevan);

        // The list fills its frame, and its p_4 padding keeps the items off the edges of the
        // frame's bg_list background.
        lstIxmevan.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        relativeLayoutList.addView(lstIxmevan);

        relativeLayout.addView(relativeLayoutList);

        RelativeLayout addButton = new RelativeLayout(context);
        // This id is the anchor for the list frame's ABOVE rule, so changing it breaks the list's
        // sizing.
        addButton.setId(R.id.btnAddIxmevan);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = LayoutUtils.dimenToPx(context, R.dimen.m_16);
        layoutParams.leftMargin = LayoutUtils.dimenToPx(context, R.dimen.m_16);
        layoutParams.bottomMargin = LayoutUtils.dimenToPx(context, R.dimen.m_32);
        // Bottom alignment with no horizontal rule leaves the button at the lower left; the m_32
        // bottom margin lifts it off the edge.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addButton.setLayoutParams(layoutParams);

        ImageView imgPayment = new ImageView(context);
        imgPayment.setId(R.id.imgBtnPayment);
        imgPayment.setScaleType(ImageView.ScaleType.FIT_XY);
        imgPayment.setImageResource(R.drawable.bg_failed);
        // The background image is sized by its rules, not by w_0/h_0. Aligning all four edges to
        // llAddIxmevan makes it stretch, using FIT_XY, to exactly the text block's bounds.
        RelativeLayout.LayoutParams imageParam =new RelativeLayout.LayoutParams(LayoutUtils.dimenToPx(context, R.dimen.w_0), LayoutUtils.dimenToPx(context, R.dimen.h_0));
        // llAddIxmevan is a sibling inside addButton; these rules only work while both views
        // share that parent.
        imageParam.addRule(RelativeLayout.ALIGN_LEFT,R.id.llAddIxmevan);
        imageParam.addRule(RelativeLayout.ALIGN_RIGHT,R.id.llAddIxmevan);
        imageParam.addRule(RelativeLayout.ALIGN_TOP,R.id.llAddIxmevan);
        imageParam.addRule(RelativeLayout.ALIGN_BOTTOM,R.id.llAddIxmevan);
        imgPayment.setLayoutParams(imageParam);

        // The image is added before the text block, so it is drawn beneath it.
        addButton.addView(imgPayment);

        final LinearLayout linearLayoutIxmevan = new LinearLayout(context);
        // Wide horizontal (p_32) and narrow vertical (p_6) padding set the button's shape, because
        // the stretched image follows this block's bounds.
        linearLayoutIxmevan.setPadding(LayoutUtils.dimenToPx(context, R.dimen.p_32), LayoutUtils.dimenToPx(context, R.dimen.p_6), LayoutUtils.dimenToPx(context, R.dimen.p_32), LayoutUtils.dimenToPx(context, R.dimen.p_6));

        linearLayoutIxmevan.setId(R.id.llAddIxmevan);
        linearLayoutIxmevan.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams relLay = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relLay.addRule(RelativeLayout.CENTER_IN_PARENT);

        linearLayoutIxmevan.setLayoutParams(relLay);

        TextView txtAddIxmevan = new TextView(context);
        txtAddIxmevan.setId(R.id.txtAddIxmevan);
        txtAddIxmevan.setText(R.string.add_ixmevan);
        txtAddIxmevan.setTextColor(ErrorUtils.getColor(context, R.color.button_font));
        LayoutUtils.setTextSizeAndParams(
                txtAddIxmevan,
                ErrorUtils.getDimension(context, R.dimen.t_14),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        linearLayoutIxmevan.addView(txtAddIxmevan);
        addButton.addView(linearLayoutIxmevan);

        relativeLayout.addView(addButton);

        // The container joins the root only after all of its children are in place.
        layout.addView(relativeLayout);

        return layout;
    }
}
