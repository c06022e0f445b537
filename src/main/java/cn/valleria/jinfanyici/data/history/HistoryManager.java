/*
 * Keeps a newest-first list of Jinfan entries and stores it as one serialized List under the key
 * "history-items" in a DiskLruCache inside the app cache directory. The constructor opens the
 * cache, registers a receiver for the history broadcast action and then loads the stored list.
 * Other screens call the static broadcastItem; the receiver passes the item to addHistory, which
 * moves it to the front, trims the list to 80, rewrites the whole list and notifies the single
 * listener. clearHistory and removeAt also rewrite the full list after each change.
 */
package cn.valleria.jinfanyici.data.history;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;

import cn.valleria.jinfanyici.R;
import cn.valleria.jinfanyici.model.entity.Jinfan;
import cn.valleria.jinfanyici.model.legacy.IdiomInputStream;
import cn.valleria.jinfanyici.model.legacy.LegacyIdiom;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.LinkedList;
import java.util.List;

/**
 * 历史管理
 */
public class HistoryManager {

    /**
     * In-memory list with index 0 as the newest entry; loadHistory may replace it, and getHistory
     * hands out this same instance, so callers see later changes.
     */
    private List<Jinfan> history = new LinkedList<>();
    private DiskLruCache cache;
    private HistoryReceiver receiver;
    private HistoryListener listener;

    /**
     * 创建对象的同时要去初始化缓存
     * 也要初始化接收器
     */
    public HistoryManager(Context context) {
        File cacheDir = context.getCacheDir();
        try {
            // App version 0, one value per entry (hence index 0 in get and edit), and at most 2 MB
            // on disk.
            cache = DiskLruCache.open(cacheDir, 0, 1, 2 * 1024 * 1024);
        } catch (IOException e) {
            e.printStackTrace();
        }
        receiver = new HistoryReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(context.getResources().getString(R.string.history_broadcast_action));
        // From Android 13 the export flag can be passed; RECEIVER_NOT_EXPORTED lets only this
        // app's broadcasts reach the receiver, and older releases register without a flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        loadHistory();
    }

    /**
     * 读取历史列表并更新缓存
     */
    private void loadHistory() {
        try {
            DiskLruCache.Snapshot value = cache.get("history-items");
            // Null when nothing has been saved yet, so history stays the empty list.
            if (value == null) return;
            InputStream is = value.getInputStream(0);
            BufferedInputStream in = new BufferedInputStream(is);
            ObjectInputStream objects = new IdiomInputStream(in);
            List<?> holder = (List<?>) objects.readObject();
            // The element type is judged from the first element: a Jinfan list is used as is,
            // while a LegacyIdiom list is converted entry by entry and saved at once, so the next
            // load takes the Jinfan branch; e.g. [a, b] becomes [a.asJinfan(), b.asJinfan()]. An
            // empty stored list leaves history unchanged.
            if (holder.size() > 0) {
                Object obj = holder.get(0);
                if (obj instanceof Jinfan) {
                    history = (List<Jinfan>) holder;
                } else if (obj instanceof LegacyIdiom) {
                    history = new LinkedList<Jinfan>();
                    for (int i = 0; i < holder.size(); i++) {
                        LegacyIdiom idiom = (LegacyIdiom) holder.get(i);
                        Jinfan jinfan = idiom.asJinfan();
                        history.add(jinfan);
                    }
                    //当前数据保存旧版本数据,立即更新
                    saveHistory();
                }
            }
            objects.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送广播
     */
    public static void broadcastItem(Context context, Jinfan item) {
        // setPackage limits delivery to this app; the item travels as an extra that the receiver
        // reads back with getSerializableExtra.
        Intent i = new Intent();
        Resources res = context.getResources();
        i.setAction(res.getString(R.string.history_broadcast_action));
        i.setPackage(context.getPackageName());
        i.putExtra(res.getString(R.string.argument_history_item), item);
        context.sendBroadcast(i);
    }

    /**
     * 保存当前数据到缓存
     */
    private void saveHistory() {

        try {
            // The whole list is rewritten under the same key each time.
            DiskLruCache.Editor editor = cache.edit("history-items");
            OutputStream os = editor.newOutputStream(0);
            BufferedOutputStream bos = new BufferedOutputStream(os);
            ObjectOutputStream objects = new ObjectOutputStream(bos);
            objects.writeObject(history);
            // Closing first flushes the buffered bytes into the entry before commit makes it
            // visible.
            objects.close();
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加到当前数据
     * 并考虑数据的个数
     * 最多保存80项（以添加的时间顺序）
     */
    public void addHistory(Jinfan item) {
        // If the newest entry already has this id, nothing changes: no save and no listener call.
        if (history.size() > 0 && history.get(0).getJfId() == item.getJfId()) {
            return;
        }
        // indexOf matches by equals; an equal entry is removed so it moves to the front instead of
        // appearing twice, e.g. adding A to [B, A, C] gives [A, B, C].
        int idx = history.indexOf(item);
        if (idx != -1) {
            history.remove(idx);
        }
        history.add(0, item);
        int maxCount = 80;
        // Drops the oldest entries from the tail; with 81 entries the last one is removed, leaving
        // 80.
        while (history.size() > maxCount) {
            history.remove(history.size() - 1);
        }
        saveHistory();
        if (listener != null) {
            listener.onItemAdded(item);
        }
    }

    /**
     * 清除所有数据
     */
    public void clearHistory() {
        history.clear();
        saveHistory();
        if (listener != null) {
            listener.onCleared();
        }
    }

    /**
     * 获得当前所有数据
     */
    public List<Jinfan> getHistory() {
        return history;
    }

    /**
     * 删除当前的某一项
     */
    public void removeAt(int idx) {
        // List.remove throws IndexOutOfBoundsException for an index outside 0..size-1; the
        // listener is not called here.
        history.remove(idx);
        saveHistory();
    }

    /**
     * 数据变化的监听
     */
    public interface HistoryListener {
        void onItemAdded(Jinfan item);
        void onCleared();
    }

    /**
     * 设置历史变更监听器
     * 最多只能设置一个
     */
    public void setListener(HistoryListener listener) {
        // Replaces any earlier listener; null turns notifications off.
        this.listener = listener;
    }

    /**
     * 历史变更的接收器
     */
    private class HistoryReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra is read under the same key that broadcastItem writes.
            Jinfan item = (Jinfan) intent.getSerializableExtra(
                    context.getResources().getString(R.string.argument_history_item)
            );
            // item is null if the extra is missing; such a broadcast is ignored.
            if (item != null) {
                addHistory(item);
            }
        }
    }

}
