/*
 * Shows two linked text fields, simplified Chinese and its CharConverter form, and rewrites each
 * one whenever the other is edited. onCreateView inflates the layout, builds a toolbar with a
 * share action, attaches one TextWatcher per field and wires the copy and clear buttons. Each
 * watcher calls an update method that writes into the opposite field while that field's own
 * watcher is detached, so the two never trigger each other endlessly. Sharing and copying read the
 * fields at click time, and an optional argument can seed the simplified field.
 */
package app.converter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.typeface.IIcon;

import common.lib.kit.app.BaseFragment;
import common.lib.kit.util.DeviceUtils;
import common.lib.kit.util.KeyboardUtils;
import com.mikepenz.iconics.IconicsDrawable;

public class MartianTextFragment extends BaseFragment implements Toolbar.OnMenuItemClickListener {
    private EditText martianInput;
    /**
     * Both watchers are kept as fields because removeTextChangedListener needs the same instance
     * that was added.
     */
    private TextWatcher martianWatcher;
    private EditText simplifiedInput;
    private TextWatcher simplifiedWatcher;

    /**
     * Share body is the simplified text, a blank line, then the converted text; for inputs a and b
     * it gives "简体中文：a\n\n火星文：b".
     */
    private String buildShareText() {
        return "简体中文：" + simplifiedInput.getText().toString() + "\n\n火星文：" + martianInput.getText().toString();
    }

    /**
     * Replaces the system primary clip with a plain-text clip, then centres the confirmation toast
     * by setting its gravity before show.
     */
    private void copyToClipboard(String text) {
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("label", text));
        Toast toast = Toast.makeText(activity, "已复制", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Runs after each edit of the simplified field: it converts that field's full text with
     * CharConverter.translateChars and replaces the whole other field.
     */
    private void updateMartian() {
        String translated = CharConverter.translateChars(simplifiedInput.getText().toString());
        // Detach the watcher so this update does not convert back
        martianInput.removeTextChangedListener(martianWatcher);
        martianInput.setText(translated);
        martianInput.addTextChangedListener(martianWatcher);
    }

    /**
     * Reverse direction: CharConverter.substitute maps the converted field's text back, and the
     * simplified watcher is off during setText so updateMartian does not run in response.
     */
    private void updateSimplified() {
        String translated = CharConverter.substitute(martianInput.getText().toString());
        simplifiedInput.removeTextChangedListener(simplifiedWatcher);
        simplifiedInput.setText(translated);
        simplifiedInput.addTextChangedListener(simplifiedWatcher);
    }

    /**
     * Copy buttons read their field when clicked. Clearing with setText(null) still fires that
     * field's watcher, so the opposite field is rewritten from empty input as well.
     */
    private void setupButtons(View view) {
        ((Button) view.findViewById(IdRes.martianCopySimplifiedButton)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MartianTextFragment.this.copyToClipboard(MartianTextFragment.this.simplifiedInput.getText().toString());
            }
        });
        ((Button) view.findViewById(IdRes.copyMartianButton)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MartianTextFragment.this.copyToClipboard(MartianTextFragment.this.martianInput.getText().toString());
            }
        });
        ((Button) view.findViewById(IdRes.martianClearSimplifiedButton)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MartianTextFragment.this.simplifiedInput.setText(null);
            }
        });
        ((Button) view.findViewById(IdRes.clearMartianButton)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MartianTextFragment.this.martianInput.setText(null);
            }
        });
    }

    /**
     * Puts a Material share glyph, sized for an action bar and tinted with the icon colour, on the
     * share item. The loop bound must match the lengths of the ids and icons arrays, and the menu
     * must already hold the share item.
     */
    public void setupShareIcon(Menu menu) {
        int[] ids = {IdRes.share};
        IIcon[] icons = {GoogleMaterial.Icon.gmd_share};
        for (int i = 0; i < 1; i++) {
            MenuItem item = menu.findItem(ids[i]);
            IconicsDrawable d = new IconicsDrawable(activity, icons[i]);
            d.actionBar();
            d.color(ContextCompat.getColor(activity, ColorRes.iconColor));
            item.setIcon(d);
        }
    }

    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.martianLayout, container, false);
        initToolbar(view, IdRes.toolbar);
        toolbar.setTitle("火星文转换器");
        // The menu is inflated before setupShareIcon so that findItem can locate the share item.
        toolbar.inflateMenu(MenuRes.toolbarMenu);
        setupShareIcon(toolbar.getMenu());
        toolbar.setOnMenuItemClickListener(this);
        // On tablets the window uses adjust pan instead of the default resize.
        if (DeviceUtils.shouldAdjustSoftInput(activity)) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        simplifiedInput = (EditText) view.findViewById(IdRes.martianSimplifiedInput);
        martianInput = (EditText) view.findViewById(IdRes.martianInput);
        simplifiedInput.setMovementMethod(new ScrollingMovementMethod());
        // Only afterTextChanged acts, so conversion runs once per edit on the finished text.
        this.simplifiedWatcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                MartianTextFragment.this.updateMartian();
            }
        };
        simplifiedInput.addTextChangedListener(this.simplifiedWatcher);
        martianInput.setMovementMethod(new ScrollingMovementMethod());
        this.martianWatcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                MartianTextFragment.this.updateSimplified();
            }
        };
        martianInput.addTextChangedListener(this.martianWatcher);
        ((ScrollView) view.findViewById(IdRes.martianScrollView)).setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hideSoftInput(MartianTextFragment.this.activity);
                return false;
            }
        });
        setupButtons(view);
        // The fragment needs an arguments Bundle, because getArguments() is used directly. Both
        // watchers are registered by this point, so a seed text placed in the simplified field is
        // also converted into the other field.
        String query = getArguments().getString("ARGUMENT_SIMPLIFIED_STRING");
        if (query != null) {
            simplifiedInput.setText(query);
            updateMartian();
        }
        return wrapContentView(view);
    }

    /**
     * Opens a chooser for a plain-text ACTION_SEND that carries both fields; the method returns
     * false for every item.
     */
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == IdRes.share) {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "火星文转换");
            sendIntent.putExtra(Intent.EXTRA_TEXT, buildShareText());
            startActivity(Intent.createChooser(sendIntent, "火星文转换"));
        }
        return false;
    }
}
