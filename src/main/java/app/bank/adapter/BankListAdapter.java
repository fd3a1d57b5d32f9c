/*
 * Supplies the rows of a bank picker backed by a list of BankModel items. The collapsed row and
 * each drop-down row both come from buildItemView, told apart by a flag. Each row is built in code
 * as a RelativeLayout with a bank icon at the right edge and the name to its left, and the
 * collapsed row adds a down arrow at the left edge. A new row keeps a BankViewHolder in its tag,
 * and a recycled row reuses that holder to show the title and icon of the item at the given
 * position.
 */
package app.bank.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.layout.LayoutUtils;

import app.ui.bankcard.BankViewHolder;
import app.common.util.ErrorUtils;

import ir.lornelix.core.R;
import ir.lornelix.core.publicmodel.BankModel;
import ir.lornelix.core.sdk.HillaSdkConfig;

import java.util.List;

public class BankListAdapter extends ArrayAdapter<BankModel> {
    /**
     * The list is handed to ArrayAdapter, and buildItemView reads it back through getItem.
     */
    public BankListAdapter(Context context, int resource,
                           List<BankModel> objects) {
        super(context, resource, objects);
    }

    /**
     * The collapsed spinner row is built with isDropDown false, so it gets the down arrow and,
     * when a popup color is set, a transparent background.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return buildItemView(position, convertView, parent, false);
    }

    /**
     * Each row of the open list is built with isDropDown true, so it has no arrow and uses the
     * configured popup color as its background.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return buildItemView(position, convertView, parent, true);
    }

    /**
     * A row is built only when convertView is null; otherwise the view and the holder in its tag
     * are reused, so a recycled view must come from this method or the cast of getTag fails. The
     * background and contents are set again on every call, so a reused row shows the current item.
     */
    public final View buildItemView(int position, View convertView, ViewGroup parent, boolean isDropDown) {
        View view;
        BankViewHolder holder;
        // getItem may return null; the row's text and icon are then left as they were.
        BankModel bankModel = getItem(position);

        if (convertView == null) {
            if (isDropDown) {
                Context context = parent.getContext();
                RelativeLayout rl = new RelativeLayout(context);
                view = rl;
                rl.setBackgroundResource(R.drawable.bg_list);
                // The same padding goes on all four sides: the p_8 dimension rounded to whole
                // pixels.
                int spacing = LayoutUtils.dimenToPx(context, R.dimen.p_8);
                rl.setPadding(spacing, spacing, spacing, spacing);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                rl.setLayoutParams(params);
                ImageView img = new ImageView(context);
                // This fixed default icon stays when the item has no image name.
                img.setImageResource(R.drawable.parsian);
                // The text's LEFT_OF rule is anchored on this id, which places the name to the
                // left of the icon.
                img.setId(R.id.imgBank);
                RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(
                        LayoutUtils.dimenToPx(context, R.dimen.w_24),
                        LayoutUtils.dimenToPx(context, R.dimen.h_24));
                // The same object is passed as both params arguments, so CENTER_VERTICAL and
                // ALIGN_PARENT_RIGHT land on the icon's own params and pin it to the right edge.
                LayoutUtils.placeRelative(imgParams,
                        RelativeLayout.CENTER_VERTICAL,
                        RelativeLayout.ALIGN_PARENT_RIGHT,
                        img,
                        imgParams);
                rl.addView(img);
                TextView txt = new TextView(context);
                txt.setId(R.id.txtBankName);
                txt.setTextSize(ErrorUtils.getDimension(context, R.dimen.t_14));
                RelativeLayout.LayoutParams rlParam = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                // The right margin leaves an m_8 gap between the name and the icon it sits beside.
                rlParam.rightMargin = LayoutUtils.dimenToPx(context, R.dimen.m_8);
                rlParam.addRule(RelativeLayout.CENTER_VERTICAL);
                rlParam.addRule(RelativeLayout.LEFT_OF, R.id.imgBank);
                txt.setLayoutParams(rlParam);
                rl.addView(txt);
            } else {
                Context context = parent.getContext();
                RelativeLayout rl = new RelativeLayout(context);
                view = rl;
                rl.setBackgroundResource(R.drawable.bg_list);
                int spacing = LayoutUtils.dimenToPx(context, R.dimen.p_8);
                rl.setPadding(spacing, spacing, spacing, spacing);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                rl.setLayoutParams(params);
                ImageView img = new ImageView(context);
                img.setImageResource(R.drawable.parsian);
                img.setId(R.id.imgBank);
                RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(
                        LayoutUtils.dimenToPx(context, R.dimen.w_24),
                        LayoutUtils.dimenToPx(context, R.dimen.h_24));
                LayoutUtils.placeRelative(imgParams,
                        RelativeLayout.CENTER_VERTICAL,
                        RelativeLayout.ALIGN_PARENT_RIGHT,
                        img,
                        imgParams);
                rl.addView(img);
                TextView txt = new TextView(context);
                txt.setId(R.id.txtBankName);
                txt.setTextSize(ErrorUtils.getDimension(context, R.dimen.t_14));
                RelativeLayout.LayoutParams rlParam = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                rlParam.rightMargin = LayoutUtils.dimenToPx(context, R.dimen.m_8);
                rlParam.addRule(RelativeLayout.CENTER_VERTICAL);
                rlParam.addRule(RelativeLayout.LEFT_OF, R.id.imgBank);
                txt.setLayoutParams(rlParam);
                rl.addView(txt);
                // the collapsed row also shows a down arrow on the left
                ImageView arrow = new ImageView(context);
                arrow.setImageResource(R.drawable.ic_down);
                RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(
                        LayoutUtils.dimenToPx(context, R.dimen.w_24),
                        LayoutUtils.dimenToPx(context, R.dimen.h_24));
                // ALIGN_PARENT_LEFT puts the arrow at the edge opposite the bank icon.
                LayoutUtils.placeRelative(arrowParams,
                        RelativeLayout.CENTER_VERTICAL,
                        RelativeLayout.ALIGN_PARENT_LEFT,
                        arrow,
                        arrowParams);
                rl.addView(arrow);
            }
            // The holder is made once for each new row and stored as the tag, which the reuse
            // branch reads back.
            holder = new BankViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (BankViewHolder) view.getTag();
        }
        // A popup color above zero is used as a background resource id for drop-down rows, and the
        // collapsed row is made transparent. A value of 0 or less keeps the bg_list background a
        // new row got, or whatever a recycled row already had.
        if (HillaSdkConfig.getPopupColor(getContext()) > 0) {
            if (isDropDown) view.setBackgroundResource(HillaSdkConfig.getPopupColor(getContext()));
            else view.setBackgroundResource(R.color.transparent);
        }
        if (bankModel != null) {
            holder.setBankName(bankModel.getTitle());
            String imageName = bankModel.getImage();
            // The image name is resolved to a drawable id through the application context. A null
            // name leaves the current icon, which on a recycled row can belong to an earlier item.
            if (imageName != null) {
                holder.bankImage.setImageResource(ErrorUtils.getDrawableId(holder.bankImage.getContext().getApplicationContext(), imageName));
            }
        }

        return view;
    }
}
