/*
 * Text watcher for the route-name field. After every change it logs the resulting text under the
 * UserInfoActivity tag; the before and during hooks do nothing.
 */
package com.ixrotix.user.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

public final class EditRouteNameActivity$1 implements TextWatcher {

   @Override
   public final void afterTextChanged(Editable editable) {
      StringBuilder builder = new StringBuilder();
      Log.e("UserInfoActivity", builder.append("afterTextChanged: ").append(editable.toString()).toString());
   }

   @Override
   public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

   }

   @Override
   public final void onTextChanged(CharSequence s, int start, int before, int count) {

   }
}
