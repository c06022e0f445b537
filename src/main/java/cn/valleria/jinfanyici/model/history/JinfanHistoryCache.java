/*
 * Keeps a most-recent-first list of viewed Jinfan entries, capped at 80. The list is persisted as
 * one serialized object in a 2 MiB DiskLruCache entry in the app cache directory. Views are
 * reported through recordVisitHistory, which broadcasts within the app package. The receiver
 * registered in the constructor then adds the entry through addHistoryItem. Every change rewrites
 * the whole list. load converts a stored list of LegacyIdiom objects to Jinfan and saves it again.
 * The listener hears about additions and clear-all, but not removals by index.
 */
package cn.valleria.jinfanyici.model.history;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;

import cn.valleria.jinfanyici.R;
import cn.valleria.jinfanyici.model.entity.Jinfan;
import cn.valleria.jinfanyici.model.legacy.LegacyIdiom;
import cn.valleria.jinfanyici.model.legacy.IdiomInputStream;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.LinkedList;
import java.util.List;

public class JinfanHistoryCache {
    private ViewIdiomDetailReceiver detailReceiver;

    private Context context;

    private DiskLruCache diskLruCache;
    private OnItemChangedListener onItemChangedListener;

    private List<Jinfan> historyItems = new LinkedList<>();

    public static final int MAX_HISTORY_ITEM_COUNT = 80;
    public static final String CACHE_KEY_HISTORY_ITEMS = "history-items";

    public JinfanHistoryCache(Context context) {
        this.context = context;

        File cacheDir = context.getCacheDir();
        try {
            // The cache uses app version 0, one value per key, and a limit of 2 MiB.
            diskLruCache = DiskLruCache.open(cacheDir, 0, 1, 1024 * 1024 * 2);
        } catch (IOException e) {
            e.printStackTrace();
        }

        this.detailReceiver = new ViewIdiomDetailReceiver();
        IntentFilter filter = new IntentFilter();
        String action = context.getResources().getString(R.string.intent_action_view_idiom_detail);
        filter.addAction(action);
        // The receiver is registered with this context; release() must be called to unregister it,
        // or the receiver leaks. It stays private, as the broadcasts come only from
        // recordVisitHistory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this.detailReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this.detailReceiver, filter);
        }

        load();
    }

    public void release() {
        context.unregisterReceiver(this.detailReceiver);
    }

    public void setOnItemChangedListener(OnItemChangedListener onItemChangedListener) {
        this.onItemChangedListener = onItemChangedListener;
    }

    public List<Jinfan> getHistoryItems() {
        return historyItems;
    }

    public void addHistoryItem(Jinfan jinfan) {
        // Viewing the current head again changes nothing: there is no save and no listener call.
        if (historyItems.size() > 0) {
            Jinfan first = historyItems.get(0);
            if (first.getJfId() == jinfan.getJfId()) {
                return;
            }
        }

        // The lookup relies on Jinfan's equals. A found older entry is removed so the entry moves
        // to the front rather than appearing twice.
        int existIndex = historyItems.indexOf(jinfan);
        if (existIndex != -1) {
            historyItems.remove(existIndex);
        }

        historyItems.add(0, jinfan);

        // Trims from the tail. With 80 items, adding a new one makes 81, and the oldest is
        // dropped.
        while (historyItems.size() > MAX_HISTORY_ITEM_COUNT) {
            historyItems.remove(historyItems.size() - 1);
        }

        save();

        if (onItemChangedListener != null) {
            onItemChangedListener.onNewItemAdded(jinfan);
        }
    }

    private void load() {
        try {
            DiskLruCache.Snapshot snapshot = diskLruCache.get(CACHE_KEY_HISTORY_ITEMS);
            if (snapshot != null) {
                IdiomInputStream ois = new IdiomInputStream(new BufferedInputStream(snapshot.getInputStream(0)));
                List<Object> objList = (List<Object>) ois.readObject();
                // An empty stored list, or one whose first element is of neither type, leaves
                // historyItems as the initial empty list.
                if (objList.size() > 0) {
                    Object obj = objList.get(0);
                    if (obj instanceof Jinfan) {
                        historyItems = (List<Jinfan>) (List<?>) objList;
                    } else if (obj instanceof LegacyIdiom) {
                        // 如果是LegacyIdiom类，需要改存为Jinfan类
                        historyItems = new LinkedList<>();
                        // Every element is cast to LegacyIdiom, judged only from the first
                        // element.
                        for (int i = 0; i < objList.size(); ++i) {
                            LegacyIdiom legacyIdiom = (LegacyIdiom) objList.get(i);
                            Jinfan jinfan = legacyIdiom.asJinfan();

                            historyItems.add(jinfan);
                        }

                        // Saving again means the next load reads Jinfan objects directly.
                        save();
                    }
                }

                ois.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void save() {
        try {
            DiskLruCache.Editor editor = diskLruCache.edit(CACHE_KEY_HISTORY_ITEMS);
            ObjectOutputStream oos = new ObjectOutputStream(new BufferedOutputStream(editor.newOutputStream(0)));
            oos.writeObject(historyItems);
            oos.close();

            // Commit publishes the rewritten value for the single cache key.
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void clearAll() {
        historyItems.clear();
        save();

        if (onItemChangedListener != null) {
            onItemChangedListener.onAllItemsRemoved();
        }
    }

    public void removeHistoryItemAtIndex(int index) {
        // index must be within range. No listener is notified of this removal.
        historyItems.remove(index);
        save();
    }

    public static void recordVisitHistory(Context context, Jinfan visitedJinfan) {
        Intent viewIntent = new Intent();
        Resources resources = context.getResources();
        viewIntent.setAction(resources.getString(R.string.intent_action_view_idiom_detail));
        // setPackage limits delivery to this app's own receiver.
        viewIntent.setPackage(context.getPackageName());

        String idiomKey = resources.getString(R.string.intent_extra_idiom);
        viewIntent.putExtra(idiomKey, visitedJinfan);

        context.sendBroadcast(viewIntent);
    }

    public interface OnItemChangedListener {
        void onNewItemAdded(Jinfan jinfan);

        void onAllItemsRemoved();
    }

    private class ViewIdiomDetailReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String idiomKey = context.getResources().getString(R.string.intent_extra_idiom);
            // A missing extra gives null, and the broadcast is then ignored.
            Jinfan jinfan = (Jinfan) intent.getSerializableExtra(idiomKey);
            if (jinfan != null) {
                addHistoryItem(jinfan);
            }
        }
    }
}
