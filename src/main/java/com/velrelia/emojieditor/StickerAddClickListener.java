/*
 * Handles a tap on a sticker's add control: it logs an analytics event with the sticker name, then
 * either asks for confirmation or selects the sticker. Cost 1 opens a dialog whose OK leads to an
 * ad; other costs select at once if the sheet has a sticker listener.
 */
package com.velrelia.emojieditor;

import android.app.AlertDialog;
import android.view.View;

import org.json.JSONObject;

class StickerAddClickListener implements View.OnClickListener {
    final StickerBindRunnable item;

    StickerAddClickListener ( StickerBindRunnable item ) {
        this.item = item;
    }

    @Override
    public void onClick ( View view ) {
        try {
            // A failure in building the JSON or sending the event is only logged, so the click
            // still goes on.
            com.amplitude.api.Amplitude.getInstance().logEvent ( "STICKER_ADD_CLICK", new JSONObject().put( "", item.holder.stickerName ) );
        } catch ( Exception e ) {
            CrashReporter.logException(e);
        }
        if ( item.sticker.getCost() == 1 ) {
            ConfirmDialogListener confirmListener = new ConfirmDialogListener(this);
            CancelDialogListener cancelListener = new CancelDialogListener(this);
            AlertDialog.Builder dialog = new AlertDialog.Builder(item.holder.adapter.sheet.getContext())
                    .setTitle(R.string.confirm)
                    .setMessage(R.string.promoText)
                    .setPositiveButton(R.string.ok, confirmListener)
                    .setNegativeButton(R.string.cancel, cancelListener);
            AlertDialog alertDialog = dialog.create();
            alertDialog.show();
        } else {
            if (item.holder.adapter.sheet.stickerListener != null) {
                // The thumbnail's click handler is replaced by a selection listener and fired at
                // once, so this tap selects the sticker and later thumbnail taps select it
                // directly.
                item.holder.thumbnailView.setOnClickListener ( new StickerSelectClickListener(this) );
                item.holder.thumbnailView.callOnClick();
            }
        }
    }
}
