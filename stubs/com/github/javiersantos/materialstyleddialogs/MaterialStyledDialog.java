// Stand-in for MaterialStyledDialogs, which no registry here serves: a dialog with a header image,
// a title, a description and one positive button, built on the MaterialDialog stand-in.
package com.github.javiersantos.materialstyleddialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class MaterialStyledDialog {
    public static class Builder {
        private final Context context;
        private int title;
        private int description;
        private int positiveText;
        private MaterialDialog.SingleButtonCallback onPositive;
        private ImageView.ScaleType headerScaleType = ImageView.ScaleType.CENTER_CROP;
        private Drawable headerDrawable;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(int description) {
            this.description = description;
            return this;
        }

        public Builder setPositiveText(int positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder onPositive(MaterialDialog.SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder setHeaderScaleType(ImageView.ScaleType scaleType) {
            this.headerScaleType = scaleType;
            return this;
        }

        public Builder setHeaderDrawable(Drawable drawable) {
            this.headerDrawable = drawable;
            return this;
        }

        public MaterialDialog show() {
            MaterialDialog dialog = new MaterialDialog(context);
            ImageView header = new ImageView(context);
            header.setAdjustViewBounds(true);
            header.setScaleType(headerScaleType);
            header.setImageDrawable(headerDrawable);
            dialog.setView(header);
            // Title, description and button text must all be set here: an id of 0 makes these
            // lookups throw, where the library leaves an unset part out.
            dialog.setTitle(title);
            dialog.setMessage(context.getString(description));
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(positiveText), (d, which) -> {
                if (onPositive != null) onPositive.onClick(dialog, DialogAction.POSITIVE);
            });
            dialog.show();
            return dialog;
        }
    }
}
