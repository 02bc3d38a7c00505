/*
 * Ties a countdown popup to its timer. However the popup is dismissed, the timer is cancelled so
 * it stops ticking, and the given layout is made visible again.
 */
package com.velrelia.emojieditor;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

class CountdownPopupDismissListener implements PopupWindow.OnDismissListener {
    final EditImageActivity activity;
    final CountDownTimer timer;
    final RelativeLayout layout;

    CountdownPopupDismissListener(EditImageActivity editImageActivity, CountDownTimer countDownTimer, RelativeLayout relativeLayout) {
        this.activity = editImageActivity;
        this.timer = countDownTimer;
        this.layout = relativeLayout;
    }

    @Override
    public void onDismiss() {
        this.timer.cancel();
        this.layout.setVisibility(View.VISIBLE);
    }
}
