/*
 * Shows a numbered list of entries that loads pages in both directions from an AskItemHandler. The
 * handler class arrives in the fragment arguments. Pulling up at the bottom appends the next 20
 * rows. Reaching the first row inserts up to 20 earlier rows at the top while keeping the visible
 * row in place. The loaded window runs from firstNumber to loadedCount. A jump either scrolls
 * within that window or clears it and reloads around the target. The toolbar menu toggles answer
 * visibility, opens the jump dialog, or opens search with the same handler class.
 */
package cn.valleria.discovery.ask;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import common.lib.kit.app.BaseFragment;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.IIcon;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class AskListFragment extends BaseFragment
        implements AbsListView.OnScrollListener,
        Toolbar.OnMenuItemClickListener {
    private ListView listView;
    private AskItemAdapter adapter;
    private RefreshLayout refreshLayout;
    /**
     * The adapter shares this list by reference, so every change made here is followed by
     * notifyDataSetChanged.
     */
    private List<BaseAskItem> items =
            new ArrayList<>(200);
    private AskItemHandler itemHandler;
    /**
     * loadedCount is both the offset of the next page and the number of the last item held;
     * firstNumber is the number of items.get(0), and it stays 0 until a non-empty first page
     * arrives.
     */
    private int loadedCount, firstNumber;
    /**
     * Taken from the handler on the first jump; 0 means it has not been queried yet.
     */
    private long maxRowId;
    /**
     * Set by a jump so that the next backward load is skipped once; loadPreviousPage clears it.
     */
    private boolean loadingPrevious;
    /**
     * Copied onto every newly loaded item, so later pages follow the current dialog choice.
     */
    private boolean answersVisible = true;

    /**
     * Fetches 20 rows at offset loadedCount, numbers them consecutively and appends them. For
     * example, with loadedCount 40 the rows become numbers 41 to 60 and loadedCount becomes 60. It
     * returns the fetched count so the caller can detect the end.
     */
    private int loadNextPage() {
        int loadSize = 20;
        List<? extends BaseAskItem> list =
                itemHandler.loadAskItems(loadedCount, loadSize);
        if(list.size() > 0) {
            for(int i = 0; i < list.size(); ++i) {
                BaseAskItem item = list.get(i);
                item.setNumber(loadedCount + 1 + i);
                item.setVisible(answersVisible);
                items.add(item);
            }
            loadedCount += list.size();
            if(firstNumber == 0) { // 首次加载
                // Derives the number of the first row from the window. After a jump to 100,
                // loadedCount starts at 95; a full page moves it to 115 and items holds 20, so
                // firstNumber = 115 - 20 + 1 = 96.
                firstNumber = loadedCount - items.size() + 1;
            }
        }
        // The adapter is notified even when nothing was added.
        adapter.notifyDataSetChanged();
        return list.size();
    }

    /**
     * Prepends the block of rows just before firstNumber and restores the scroll so the row on
     * screen stays put.
     */
    private void loadPreviousPage() {
        int loadSize = 20;
        // Nothing exists before number 1; this branch also consumes a pending skip flag set by a
        // jump.
        if(firstNumber <= 1 || loadingPrevious) {
            loadingPrevious = false;
            return;
        }
        // With firstNumber 41 this loads offsets 20 to 39, which are numbers 21 to 40. Near the
        // top, firstNumber 11 gives offset 0 and size 10.
        int startIdx = firstNumber - 1 - loadSize;
        if(startIdx < 0) {
            startIdx = 0;
            loadSize = firstNumber - 1;
        }
        // 加载前一页
        List<? extends BaseAskItem> list =
                itemHandler.loadAskItems(startIdx, loadSize);
        // 第一个可见项并列出其列表项顶部至列表顶部的距离
        int position = listView.getFirstVisiblePosition()
                + list.size();
        // getChildAt indexes visible children, so skipping the header count picks the first data
        // row. Its top, which is negative when the row is partly scrolled off, is the pixel offset
        // to restore.
        View firstItem = listView.getChildAt(
                listView.getHeaderViewsCount());
        int topOffset = firstItem == null ?
                0 : firstItem.getTop();
        if(list.size() > 0) { // 往开头插入
            // Walking backwards and inserting each row at index 0 leaves the rows in query order.
            for(int i = list.size() - 1; i >= 0; --i) {
                BaseAskItem item = list.get(i);
                // With firstNumber 41 and 20 rows, i = 19 becomes 40 and i = 0 becomes 21, so the
                // numbers still ascend down the list.
                item.setNumber(firstNumber
                        - (list.size() - i - 1) - 1);
                item.setVisible(answersVisible);
                // firstNumber大于1时说明list是前一页数据
                items.add(0, item);
            }
            // In the same example, firstNumber drops from 41 to 21.
            firstNumber -= list.size();
        }
        adapter.notifyDataSetChanged();
        // The captured position already counts the inserted rows, and the saved offset keeps the
        // row at the same height. For example, first visible 0 at top -30 with 20 rows inserted
        // restores position 20 at -30.
        listView.setSelectionFromTop(position, topOffset);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Starts a backward load whenever the first row is visible and items are loaded. The null
        // check matters because the scroll listener is registered before refreshLayout is looked
        // up.
        if (firstVisibleItem == 0 &&
                refreshLayout != null && items.size() > 0) {
            loadPreviousPage();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.listLayout, container, false);
        // The handler class must declare a constructor taking a Context. If reflection throws, the
        // exception is only printed, and itemHandler stays null for the lines below.
        Class handlerClass = (Class) getArguments()
                .getSerializable("ArgumentHandlerClass");
        try {
            Constructor constructor = handlerClass
                    .getDeclaredConstructor(Context.class);
            itemHandler = (AskItemHandler) constructor.newInstance(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initToolbar(view, IdRes.toolbar);
        toolbar.setTitle(itemHandler.titleName());
        toolbar.inflateMenu(MenuRes.askListMenu);
        initMenuIcons(toolbar.getMenu());
        toolbar.setOnMenuItemClickListener(this);
        listView = (ListView) view.findViewById(IdRes.askList);
        listView.setOnScrollListener(this);
        refreshLayout = (RefreshLayout) view.findViewById(IdRes.refreshLayout);
        // Only pull-up loading is enabled; earlier pages come from the scroll listener, not from
        // pull-down refresh.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                int loadedRows = loadNextPage();
                // The argument is a delay in milliseconds before the footer finishes.
                refreshlayout.finishLoadMore(1);
                // An empty page marks the end, so the footer stops offering more.
                if (loadedRows == 0) {
                    refreshlayout.setNoMoreData(true);
                }
            }
        });
        adapter = new AskItemAdapter(activity, items);
        listView.setAdapter(adapter);
        // The first page, loaded at offset 0, sets firstNumber to 1.
        loadNextPage();
        return wrapContentView(view);
    }

    /**
     * Pairs each menu id with an icon by index, so the two arrays must stay the same length and
     * order, and the menu resource must contain both ids.
     */
    private void initMenuIcons(Menu menu) {
        int[] menuIdArr = new int[2];
        menuIdArr[0] = IdRes.menuSearch;
        menuIdArr[1] = IdRes.menuMore;
        IIcon[] iconArr = new IIcon[2];
        iconArr[0] = GoogleMaterial.Icon.gmd_search;
        iconArr[1] = GoogleMaterial.Icon.gmd_more_vert;
        for (int i = 0; i < menuIdArr.length; ++i) {
            MenuItem menuItem = menu.findItem(menuIdArr[i]);
            IconicsDrawable drawable = new IconicsDrawable(
                    activity, iconArr[i]);
            drawable.actionBar();
            drawable.color(ContextCompat
                    .getColor(activity, ColorRes.iconColor));
            menuItem.setIcon(drawable);
        }
    }

    private void showAnswerVisibilityDialog() {
        final CharSequence[] options = new CharSequence[2];
        options[0] = "全部显示";
        options[1] = "全部隐藏";
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("设置答案是否可见");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Option 0 (全部显示) sets the flag false, which makes the adapter show the answers;
                // option 1 sets it true, which shows the hidden label. The choice covers loaded
                // rows now and later rows through the field.
                answersVisible = which != 0;
                for(BaseAskItem item : items) {
                    item.setVisible(answersVisible);
                }
                adapter.notifyDataSetChanged();
            }
        });
        builder.show();
    }

    /**
     * Clamps the number to 1..maxRowId. If the number is already loaded it just scrolls; otherwise
     * it reloads starting five rows earlier. For example, jumping to 100 from outside the window
     * loads numbers 96 to 115 and scrolls to index 100 - 96 = 4.
     */
    private void jumpToNumber(int number) {
        if(maxRowId == 0) {
            maxRowId = itemHandler.queryMaxRowId();
        }
        if(number < 1) number = 1;
        if(number > maxRowId) number = (int) maxRowId;
        int oldSelection;
        if(firstNumber <= number && number <= loadedCount) {
            // Inside the window, the target's index in items is number - firstNumber.
            oldSelection = firstNumber;
        } else {
            items.clear();
            firstNumber = 0;
            // Starting five rows early leaves a few entries above the target; for numbers up to 5
            // the offset clamps to 0.
            loadedCount = number - 5;
            if(loadedCount <= 0) loadedCount = 0;
            // The reloaded list sits at its first row, which would otherwise prepend earlier rows
            // at once.
            loadingPrevious = true; // 跳过下一次向前加载
            loadNextPage();
            oldSelection = firstNumber;
        }
        listView.smoothScrollToPosition(number - oldSelection);
    }

    private void showJumpDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(String
                .format("定位到%s的题号：",
                        toolbar.getTitle()));
        final EditText editText = new EditText(activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        editText.setLayoutParams(layoutParams);
        builder.setView(editText);
        builder.setPositiveButton("定位",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            String numberStr = String.valueOf(editText.getText());
                            // Text that is not a valid int throws NumberFormatException, and the
                            // dialog then closes with no jump.
                            int number = Integer.parseInt(numberStr);
                            jumpToNumber(number);
                        } catch (NumberFormatException e) { }
                    }
                });
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        builder.show();
        editText.requestFocus();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only the visibility item reports the click as consumed; jump and search act and then
        // return false.
        int id = item.getItemId();
        if(id == IdRes.menuAnswerVisibility) {
            showAnswerVisibilityDialog();
            return true;
        }
        if(id == IdRes.menuJump) {
            showJumpDialog();
        } else if(id == IdRes.menuSearch) {
            Bundle bundle = new Bundle();
            // Passes the handler's class, not the instance, so the search screen builds its own
            // handler through the same Context constructor, under a different argument key.
            bundle.putSerializable("IntentHandlerClass",
                    itemHandler.getClass());
            AskSearchFragment searchFragment = AskSearchFragment
                    .newInstance(bundle);
            startFragment(searchFragment);
        }
        return false;
    }
}
