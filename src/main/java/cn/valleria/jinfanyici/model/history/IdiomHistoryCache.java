/*
 * Keeps a most-recent-first list of viewed idioms, capped at 80, and saves it as one
 * Java-serialized list under a single DiskLruCache key in the app cache directory.
 * recordVisitHistory sends a broadcast limited to this app's package. The receiver registered in
 * the constructor adds the idiom, rewrites the whole list and notifies the listener. The
 * constructor also loads the stored list, and release must be called to unregister the receiver.
 */
package cn.valleria.jinfanyici.model.history;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;

import cn.valleria.jinfanyici.R;
import cn.valleria.jinfanyici.model.entity.Idiom;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.LinkedList;
import java.util.List;

/**
 * 使用LRU缓存保存历史记录
 */
public class IdiomHistoryCache {

    public static final int MAX_HISTORY_ITEM_COUNT = 80;

    public interface OnItemChangedListener {

        void onNewItemAdded(Idiom item);

        void onAllItemsRemoved();

    }

    public static final String CACHE_KEY_HISTORY_ITEMS = "history-items";

    private Context context;

    private DiskLruCache diskLruCache;

    private ViewIdiomDetailReceiver detailReceiver;

    private List<Idiom> historyItems = new LinkedList<>();

    private OnItemChangedListener onItemChangedListener;

    public IdiomHistoryCache(Context context) {
        this.context = context;

        File cacheDir = context.getCacheDir();
        try {
            // 历史记录缓存大小2M
            diskLruCache = DiskLruCache.open(cacheDir, 0, 1, 2 * 1024 * 1024);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 注册历史记录接收器
        detailReceiver = new ViewIdiomDetailReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(context.getResources().getString(R.string.intent_action_view_idiom_detail));
        // From API 33 the receiver is registered as not exported, so broadcasts from other apps do
        // not reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(detailReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(detailReceiver, filter);
        }

        // Replaces the empty list only if a snapshot exists under the key.
        load();
    }

    public void release() {
        context.unregisterReceiver(detailReceiver);
    }

    public void setOnItemChangedListener(OnItemChangedListener listener) {
        onItemChangedListener = listener;
    }

    public List<Idiom> getHistoryItems() {
        return historyItems;
    }

    public void addHistoryItem(Idiom item) {
        if (historyItems.size() > 0) {
            Idiom firstOne = historyItems.get(0);
            // Viewing the top item again is a no-op: there is no reorder, disk write or listener
            // call.
            if (firstOne.getIdiomId() == item.getIdiomId()) {
                // 刚刚查看过相同的成语
                return;
            }
        }

        // 在List中删除旧的同名项
        int oldIndex = historyItems.indexOf(item);
        if (oldIndex != -1) {
            historyItems.remove(oldIndex);
        }
        historyItems.add(0, item);
        // 限制总数量
        while (historyItems.size() > MAX_HISTORY_ITEM_COUNT) {
            historyItems.remove(historyItems.size() - 1);
        }
        // Every change rewrites the whole serialized list.
        save();

        if (onItemChangedListener != null) {
            onItemChangedListener.onNewItemAdded(item);
        }
    }

    @SuppressWarnings("unchecked")
    private void load() {
        try {
            DiskLruCache.Snapshot snapshot = diskLruCache.get(CACHE_KEY_HISTORY_ITEMS);
            if (snapshot != null) {
                ObjectInputStream ois = new ObjectInputStream(new BufferedInputStream(snapshot.getInputStream(0)));
                historyItems = (List<Idiom>)ois.readObject();
                ois.close();
            }
        } catch (IOException e) {
            // On a read or class error the current list is kept as is.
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

            // Committing makes the written value the new snapshot for the key, replacing the
            // previous list.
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

    /**
     * Unlike clearAll, this does not notify the listener, and an out-of-range index makes
     * List.remove throw.
     */
    public void removeHistoryItemAtIndex(int index) {
        historyItems.remove(index);
        save();
    }

    // 接收用户查看详情的广播
    private class ViewIdiomDetailReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String extraKey = context.getResources().getString(R.string.intent_extra_idiom);
            Idiom idiom = (Idiom)intent.getSerializableExtra(extraKey);
            // Intents without the idiom extra are ignored.
            if (idiom != null) {
                addHistoryItem(idiom);
            }
        }

    }

    // 记录访问历史
    public static void recordVisitHistory(Context context, Idiom visitedIdiom) {
        Intent intent = new Intent();
        Resources resources = context.getResources();
        intent.setAction(resources.getString(R.string.intent_action_view_idiom_detail));
        // Limiting the broadcast to this package keeps the viewed idiom inside the app.
        intent.setPackage(context.getPackageName());

        String extraKey = resources.getString(R.string.intent_extra_idiom);
        intent.putExtra(extraKey, visitedIdiom);
        context.sendBroadcast(intent);
    }

}
