/*
 * Fills the target's listView with the view found by id list_favorite in the given source view,
 * checked to be a ListView. No other field is bound, so unbind has nothing to release.
 */
package cn.valleria.jinfanyici.fragment.jinfan;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.valleria.jinfanyici.R;

/**
 * Binds FavoriteListFragment's list view; unbind leaves the reference in place.
 */
public class FavoriteListFragment_ViewBinding implements Unbinder {
  @UiThread
  public FavoriteListFragment_ViewBinding(FavoriteListFragment target, View source) {
    // Butter Knife's helper throws when the layout lacks that id or the view is not a ListView.
    // The quoted field name only labels that error message.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_favorite, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
