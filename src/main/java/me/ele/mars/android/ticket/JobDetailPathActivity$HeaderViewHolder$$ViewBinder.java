/*
 * Fills the header holder's view fields from the inflated header layout and clears them again.
 * bind looks up each of the thirteen ids under source, casts the view to the field's declared type
 * and assigns it; the quoted field name only labels the error raised when a view is missing or of
 * the wrong type. unbind sets the same thirteen fields to null, so a holder kept after teardown no
 * longer holds the views.
 */
package me.ele.mars.android.ticket;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andexert.library.RippleView;

import me.ele.mars.R;
import me.ele.mars.view.CircleImageView;

public class JobDetailPathActivity$HeaderViewHolder$$ViewBinder<T extends JobDetailPathActivity.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the id is not under source, so the header layout must contain
        // every id bound here; castView then checks the type, e.g. iv_img must be an ImageView to
        // land in mImg.
        target.mImg = finder.castView((View) finder.findRequiredView(source, R.id.iv_img, "field 'mImg'"), R.id.iv_img, "field 'mImg'");
        target.mTypeName = finder.castView((View) finder.findRequiredView(source, R.id.tv_typename, "field 'mTypeName'"), R.id.tv_typename, "field 'mTypeName'");
        target.mTicketName = finder.castView((View) finder.findRequiredView(source, R.id.tv_ticket_name, "field 'mTicketName'"), R.id.tv_ticket_name, "field 'mTicketName'");
        target.mInfo = finder.castView((View) finder.findRequiredView(source, R.id.tv_info, "field 'mInfo'"), R.id.tv_info, "field 'mInfo'");
        target.mTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'mTime'"), R.id.tv_time, "field 'mTime'");
        // rv_item is cast to the RippleView field that the fragment uses to open the task detail.
        target.mItem = finder.castView((View) finder.findRequiredView(source, R.id.rv_item, "field 'mItem'"), R.id.rv_item, "field 'mItem'");
        target.ivQrCode = finder.castView((View) finder.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrCode'"), R.id.iv_qrcode, "field 'ivQrCode'");
        target.tvExtensionTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_extension_time, "field 'tvExtensionTime'"), R.id.tv_extension_time, "field 'tvExtensionTime'");
        target.tvAppName = finder.castView((View) finder.findRequiredView(source, R.id.tv_app_name, "field 'tvAppName'"), R.id.tv_app_name, "field 'tvAppName'");
        target.llQrView = finder.castView((View) finder.findRequiredView(source, R.id.ll_qr_view, "field 'llQrView'"), R.id.ll_qr_view, "field 'llQrView'");
        target.civLogo = finder.castView((View) finder.findRequiredView(source, R.id.civ_logo, "field 'civLogo'"), R.id.civ_logo, "field 'civLogo'");
        target.tvActivityFinish = finder.castView((View) finder.findRequiredView(source, R.id.tv_activity_finish, "field 'tvActivityFinish'"), R.id.tv_activity_finish, "field 'tvActivityFinish'");
        target.btnDetail = finder.castView((View) finder.findRequiredView(source, R.id.btn_detail, "field 'btnDetail'"), R.id.btn_detail, "field 'btnDetail'");
    }

    @Override
    public void unbind(T target) {
        // Each field cleared here is one assigned in bind; a field added to one method must be
        // added to the other.
        target.mImg = null;
        target.mTypeName = null;
        target.mTicketName = null;
        target.mInfo = null;
        target.mTime = null;
        target.mItem = null;
        target.ivQrCode = null;
        target.tvExtensionTime = null;
        target.tvAppName = null;
        target.llQrView = null;
        target.civLogo = null;
        target.tvActivityFinish = null;
        target.btnDetail = null;
    }
}
