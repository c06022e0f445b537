/*
 * Lists idioms marked as favorite, most recent favoriteDate first, read directly from the
 * SugarRecord database. A long press asks for confirmation, then clears the favorite flag and
 * drops the row locally. A broadcast receiver, registered for the lifetime of the view, reloads
 * the whole list whenever a favorite-changed intent arrives, so changes made in other screens show
 * up here.
 */
package cn.valleria.jinfanyici.controller;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.valleria.jinfanyici.R;
import cn.valleria.jinfanyici.model.entity.Idiom;

import com.orm.SugarRecord;

import java.util.List;

public class FavoriteListController extends IdiomListController {

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        this.reloadFavorite();

        this.getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            // Returning true consumes the long press, so the ordinary item click does not also
            // open the idiom.
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int index, long id) {
                AlertDialog.Builder adb = new AlertDialog.Builder(FavoriteListController.this.getActivity());
                adb.setTitle("取消收藏");
                adb.setMessage("是否取消收藏该成语？");
                adb.setNegativeButton("否", null);
                adb.setPositiveButton("是", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The row index matches the idioms list because the base class builds its
                        // rows from that list in the same order.
                        Idiom idiom = FavoriteListController.this.getIdioms().get(index);
                        idiom.setFavoriteAndPersistence(false);
                        // The idiom list drops the row, and the rows and info text are rebuilt from it.
                        FavoriteListController.this.getIdioms().remove(index);
                        FavoriteListController.this.updateListViewWithIdiom(FavoriteListController.this.getIdioms());
                    }
                });
                adb.show();

                return true;
            }
        });

        // register favorite list item changed event listener;
        this.favoriteChangedReceiver = new IdiomFavoriteChangedReceiver();
        IntentFilter filter = new IntentFilter();
        String action = this.getResources().getString(R.string.intent_action_idiom_favorite_changed);
        filter.addAction(action);
        // Registered on each view creation and unregistered when that view is destroyed.
        this.getActivity().registerReceiver(this.favoriteChangedReceiver, filter);

        return view;
    }

    public void onDestroyView() {
        // Pairs with the registration in onCreateView, so each created view has one receiver that
        // is removed here.
        this.getActivity().unregisterReceiver(this.favoriteChangedReceiver);
        super.onDestroyView();
    }

    public void onResume() {
        super.onResume();
    }

    public void onPause() {
        super.onPause();
    }

    private void reloadFavorite() {
        // Only idiomId, title and abstract are selected, which is enough for list rows; the
        // argument "1" picks rows whose isFavorite flag is set, and favoriteDate desc puts the
        // latest favorite first.
        String query = "select idiomId, title, abstract from Idiom where isFavorite=? order by favoriteDate desc";
        List<Idiom> idioms = SugarRecord.findWithQuery(Idiom.class, query, "1");
        this.updateListViewWithIdiom(idioms);
    }

    private class IdiomFavoriteChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String idiomKey = context.getResources().getString(R.string.intent_extra_idiom);
            Idiom idiom = (Idiom)intent.getSerializableExtra(idiomKey);
            // Reloads every favorite from the database rather than patching one row, so order and
            // removals follow the stored state.
            FavoriteListController.this.reloadFavorite();
        }
    }
    private IdiomFavoriteChangedReceiver favoriteChangedReceiver;
}
