/*
 * Supplies the list rows for direct-debit ixmevan entries. Each row is built in code the first
 * time it is needed and reused after that. getView builds a RelativeLayout that holds a bank icon,
 * the bank name, a payment button, a price limit label and value, and a detail button. It wraps
 * that tree in a PaymentViewHolder stored as the view's tag, then binds the item at the position
 * into the holder when the item is not null. The public listener field is shared with the click
 * handlers: detail clicks pass the row position to it, and payment clicks use the activity it
 * carries to open the payment screen for a result.
 */
package app.bank.adapter;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.payment.model.DirectdebitIxmevanInfo;
import app.ui.bankcard.PaymentViewHolder;
import app.ui.layout.LayoutUtils;
import app.common.util.ErrorUtils;

import ir.lornelix.core.R;
import ir.lornelix.core.activities.directdebitlist.DirectdebitActivity;
import ir.lornelix.core.activities.directdebitpay.DirectdebitPayActivity;
import ir.lornelix.core.sdk.HillaSdkConfig;
import ir.lornelix.core.sdk.LorneLixSdk;

import java.util.List;

/**
 * The resource id is only passed on to ArrayAdapter, because this getView builds every row in code
 * instead of inflating a layout.
 */
public class IxmevanListAdapter extends ArrayAdapter<DirectdebitIxmevanInfo> {

    /**
     * Set by the caller. Both click handlers cast it to DirectdebitActivity.ItemClickListener, so
     * any value assigned here must be of that type. While it is null, taps on either button do
     * nothing.
     */
    public ClickListener listener;

    public IxmevanListAdapter(Context context, int resource, List<DirectdebitIxmevanInfo> objects) {
        super(context, resource, objects);
    }

    /**
     * Declares no methods and only serves as the declared type of listener; the real calls go
     * through the cast in getView.
     */
    public interface ClickListener {   }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PaymentViewHolder holder;
        View view = convertView;
        DirectdebitIxmevanInfo item = getItem(position);

        // A null convertView means there is no recycled row, so the whole tree is built here once;
        // later calls for this view only rebind through its tag.
        if (view == null) {
            Context context = parent.getContext();

            RelativeLayout root = new RelativeLayout(context);
            view = root;
            root.setPadding(LayoutUtils.dimenToPx(context,R.dimen.p_8),LayoutUtils.dimenToPx(context,R.dimen.p_8),
                    LayoutUtils.dimenToPx(context,R.dimen.p_8),LayoutUtils.dimenToPx(context,R.dimen.p_8));
            root.setLayoutParams(new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));


            ImageView bankImage = new ImageView(context);
            bankImage.setImageResource(R.drawable.parsian);
            bankImage.setId(R.id.imgBank);
            RelativeLayout.LayoutParams bankImageParams = new RelativeLayout.LayoutParams(
                    LayoutUtils.dimenToPx(context, R.dimen.w_24), LayoutUtils.dimenToPx(context, R.dimen.h_24));
            // The icon is pinned to the parent's right edge and centred vertically, which makes it
            // the anchor at the right end of the row's chain of views.
            LayoutUtils.placeRelative(bankImageParams,
                    RelativeLayout.CENTER_VERTICAL, RelativeLayout.ALIGN_PARENT_RIGHT, bankImage, bankImageParams);
            root.addView(bankImage);

            TextView bankName = new TextView(context);
            bankName.setTextSize(ErrorUtils.getDimension(context, R.dimen.t_13));
            bankName.setId(R.id.txtBankName);
            RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            params.rightMargin = LayoutUtils.dimenToPx(context,R.dimen.m_8);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.addRule(RelativeLayout.LEFT_OF, bankImage.getId());
            bankName.setLayoutParams(params);
            root.addView(bankName);

            // The payment button sits between the bank name and the price limit label. Its
            // RIGHT_OF rule names txtPriceLimitLabel before that view is added. This works because
            // RelativeLayout resolves rules by sibling id at layout time, not at addView, so the
            // ids must stay unique among root's children.
            RelativeLayout paymentButton = new RelativeLayout(context);
            paymentButton.setId(R.id.btnPayment);
            RelativeLayout.LayoutParams paymentParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            paymentParams.leftMargin = LayoutUtils.dimenToPx(context,R.dimen.m_8);
            paymentParams.rightMargin = LayoutUtils.dimenToPx(context,R.dimen.m_8);
            paymentParams.addRule(RelativeLayout.LEFT_OF, bankName.getId());
            paymentParams.addRule(RelativeLayout.RIGHT_OF, R.id.txtPriceLimitLabel);
            paymentButton.setLayoutParams(paymentParams);

            ImageView paymentButtonImage = new ImageView(context);
            paymentButtonImage.setId(R.id.imgBtnPayment);
            paymentButtonImage.setScaleType(ImageView.ScaleType.FIT_XY);
            paymentButtonImage.setImageResource(R.drawable.bg_success);
            // This image is added to paymentButton before the text container, so it is drawn
            // beneath it. The four align rules tie all its edges to llAddIxmevan, so it stretches
            // to the text's bounds and acts as the button's background. Because top and bottom are
            // both anchored, the anchors decide its height rather than the h_0 value.
            RelativeLayout.LayoutParams paymentButtonImageParams = new RelativeLayout.LayoutParams(MATCH_PARENT,
                    LayoutUtils.dimenToPx(context, R.dimen.h_0));
            paymentButtonImageParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.llAddIxmevan);
            paymentButtonImageParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.llAddIxmevan);
            paymentButtonImageParams.addRule(RelativeLayout.ALIGN_TOP, R.id.llAddIxmevan);
            paymentButtonImageParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.llAddIxmevan);
            paymentButtonImage.setLayoutParams(paymentButtonImageParams);
            paymentButton.addView(paymentButtonImage);

            LinearLayout llPayButton = new LinearLayout(context);
            llPayButton.setPadding(LayoutUtils.dimenToPx(context,R.dimen.p_8),LayoutUtils.dimenToPx(context,R.dimen.p_6),
                    LayoutUtils.dimenToPx(context,R.dimen.p_8),LayoutUtils.dimenToPx(context,R.dimen.p_6));
            // The image's align rules look up this id, so it must not change without updating
            // them.
            llPayButton.setId(R.id.llAddIxmevan);
            llPayButton.setGravity(Gravity.CENTER);
            RelativeLayout.LayoutParams llPayButtonParams=new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            llPayButtonParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            llPayButton.setLayoutParams(llPayButtonParams);

            TextView payText = new TextView(context);
            payText.setId(R.id.txtPayIxmevan);
            payText.setText(R.string.payment);
            payText.setTextColor(ErrorUtils.getColor(context, R.color.button_font));
            LayoutUtils.setTextSizeAndParams(payText, ErrorUtils.getDimension(context, R.dimen.t_12),WRAP_CONTENT,WRAP_CONTENT);
            llPayButton.addView(payText);

            paymentButton.addView(llPayButton);
            root.addView(paymentButton);

            // Reading from the left edge, the row is: detail button, price limit, price limit
            // label, payment button, bank name, bank icon. Each link is a RIGHT_OF or LEFT_OF rule
            // on the neighbouring id.
            TextView priceLimitLabel = new TextView(context);
            priceLimitLabel.setTextSize(ErrorUtils.getDimension(context, R.dimen.t_13));
            priceLimitLabel.setId(R.id.txtPriceLimitLabel);
            priceLimitLabel.setText(R.string.price_limit);
            RelativeLayout.LayoutParams priceLimitLabelParams=new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            priceLimitLabelParams.addRule(RelativeLayout.CENTER_VERTICAL);
            priceLimitLabelParams.addRule(RelativeLayout.RIGHT_OF, R.id.txtPriceLimit);
            priceLimitLabelParams.rightMargin = LayoutUtils.dimenToPx(context,R.dimen.m_8);
            priceLimitLabel.setLayoutParams(priceLimitLabelParams);
            root.addView(priceLimitLabel);

            TextView priceLimit = new TextView(context);
            priceLimit.setTextSize(ErrorUtils.getDimension(context, R.dimen.t_13));
            priceLimit.setId(R.id.txtPriceLimit);
            RelativeLayout.LayoutParams priceLimitParams=new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            priceLimitParams.addRule(RelativeLayout.CENTER_VERTICAL);
            priceLimitParams.addRule(RelativeLayout.RIGHT_OF, R.id.btnDetail);
            priceLimitParams.rightMargin = LayoutUtils.dimenToPx(context,R.dimen.m_8);
            priceLimit.setLayoutParams(priceLimitParams);
            root.addView(priceLimit);

            RelativeLayout detailButton = new RelativeLayout(context);
            detailButton.setId(R.id.btnDetail);
            // The padding around the 16-sized icon makes the clickable area of the detail button
            // larger than the icon itself.
            detailButton.setPadding(LayoutUtils.dimenToPx(context,R.dimen.p_8),LayoutUtils.dimenToPx(context,R.dimen.p_8),
                    LayoutUtils.dimenToPx(context,R.dimen.p_8),LayoutUtils.dimenToPx(context,R.dimen.p_8));
            RelativeLayout.LayoutParams detailParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            detailParams.addRule(RelativeLayout.CENTER_VERTICAL);
            detailParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            detailButton.setLayoutParams(detailParams);

            ImageView detailImage = new ImageView(context);
            detailImage.setImageResource(R.drawable.ic_down);
            detailImage.setLayoutParams(new RelativeLayout.LayoutParams(
                    LayoutUtils.dimenToPx(context, R.dimen.w_16), LayoutUtils.dimenToPx(context, R.dimen.h_16)));
            detailButton.addView(detailImage);
            root.addView(detailButton);

            // The holder is created once from the finished tree. Storing it as the tag is what
            // lets the else branch reuse the row without rebuilding it.
            holder = new PaymentViewHolder(root);
            root.setTag(holder);
        } else {
            holder = (PaymentViewHolder) view.getTag();
        }
        // Nothing is bound when the item is null, so the row keeps whatever it showed before.
        if (item != null) {
            holder.setBankName(item.bankModel.getTitle());
            String image;
            // The bank image is the one the model names; without a name a recycled row is cleared
            // rather than keep the image of the item it last showed.
            if ((image = item.bankModel.getImage()) != null && holder.bankImage != null) {
                holder.bankImage.setImageResource(ErrorUtils.getDrawableId(holder.bankImage.getContext().getApplicationContext(), image));
            } else if (holder.bankImage != null) {
                holder.bankImage.setImageDrawable(null);
            }
            // The active flag sets both whether the payment button takes clicks and which
            // background it shows.
            boolean enable=item.active;
            if (holder.paymentButton != null) holder.paymentButton.setEnabled(enable);
            if (holder.paymentButtonImage != null) {
                // A non-negative curved size selects code-drawn backgrounds: two GradientDrawables
                // get the same corner radius, converted to pixels, and differ only in colour, and
                // only the one matching the enabled state is set. A negative size falls back to
                // the bg_success and bg_disable drawables.
                if (HillaSdkConfig.getCurvedSize(holder.paymentButtonImage.getContext())>=0) {
                    int curvedSize = HillaSdkConfig.getCurvedSize(holder.paymentButtonImage.getContext());
                    int pixel = ErrorUtils.curvedSizeToPx(holder.paymentButtonImage.getContext(), curvedSize);
                    int gray=Color.parseColor("#707070"), green=Color.parseColor("#18900C");
                    GradientDrawable disabledShape = new GradientDrawable();
                    disabledShape.setColor(gray);
                    disabledShape.setCornerRadius(pixel);
                    GradientDrawable enabledShape = new GradientDrawable();
                    enabledShape.setColor(green);
                    enabledShape.setCornerRadius(pixel);
                    if (enable) holder.paymentButtonImage.setImageDrawable(enabledShape);
                    else holder.paymentButtonImage.setImageDrawable(disabledShape);
                }
                else {
                    if (enable) holder.paymentButtonImage.setImageResource(R.drawable.bg_success);
                    else holder.paymentButtonImage.setImageResource(R.drawable.bg_disable);
                }
            }
            String priceLimit;
            // When formatAmount returns null, the price limit text is not touched.
            if ((priceLimit = ErrorUtils.formatAmount(item.amount)) != null && holder.priceLimitText != null) {
                holder.priceLimitText.setText(priceLimit);
            }

            // Both handlers are created again on every bind so that a recycled row never keeps the
            // position of the item it showed before.
            View.OnClickListener detailButtonListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) ((DirectdebitActivity.ItemClickListener) listener).onDetailClick(position);
                }
            };
            if (holder.detailButton != null) holder.detailButton.setOnClickListener(detailButtonListener);

            View.OnClickListener paymentButtonListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // open the payment screen for the selected ixmevan
                        DirectdebitActivity activity = ((DirectdebitActivity.ItemClickListener) listener).activity;
                        // The item is read again through the activity's adapter at click time, so
                        // the extra carries whatever sits at that position when the tap happens.
                        // If that item is null, no screen is opened.
                        if (activity.adapter.getItem(position) != null) {
                            Intent intent = new Intent(activity, DirectdebitPayActivity.class);
                            intent.putExtra("IXMEVAN_MODEL", activity.adapter.getItem(position));
                            intent.putExtra("TRANSACTION_ID", activity.transactionId);
                            intent.putExtra("UID", activity.uid);
                            // AMOUNT is forwarded only when the list activity's own intent has it
                            // as a non-null string; otherwise the payment screen receives no
                            // AMOUNT extra.
                            if (activity.getIntent().hasExtra("AMOUNT")
                                    && activity.getIntent().getStringExtra("AMOUNT") != null) {
                                intent.putExtra("AMOUNT", activity.getIntent().getStringExtra("AMOUNT"));
                            }
                            // The request code is what the activity's onActivityResult must match
                            // to handle the return from the payment screen.
                            activity.startActivityForResult(intent, LorneLixSdk.LORNELIX_REQUEST_PAYMENT_CODE);
                        }
                    }
                }
            };
            if (holder.paymentButton != null) holder.paymentButton.setOnClickListener(paymentButtonListener);

            // Odd positions, such as 1 and 3, get the configured main-2 image when getImgMain2 is
            // positive, and _bg_item_ixmevan1 otherwise. Even positions, such as 0 and 2, are
            // transparent. Because every bound row sets a background, a recycled row does not
            // carry over the other parity's background.
            if (position % 2 != 0) {
                if (HillaSdkConfig.getImgMain2(getContext()) > 0) view.setBackgroundResource(HillaSdkConfig.getImgMain2(getContext()));
                else view.setBackgroundResource(R.color._bg_item_ixmevan1);
            } else {
                view.setBackgroundResource(R.color.transparent);
            }
        }
        // Returns either the recycled convertView or the newly built root, both of which carry the
        // holder as their tag.
        return view;
    }
}
