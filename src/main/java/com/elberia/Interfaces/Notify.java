/*
 * Declares a single click callback that receives the clicked View.
 */
package com.elberia.Interfaces;

import android.view.View;

public interface Notify {
    public void onCLick(View view);
}
