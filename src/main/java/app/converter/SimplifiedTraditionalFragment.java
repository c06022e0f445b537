/*
 * Converts Chinese text between simplified and traditional script in two linked fields using
 * jpinyin's ChineseHelper, updating each field as the other is edited. onCreateView binds both
 * fields, builds the toolbar with a share action, attaches one TextWatcher per field and wires the
 * copy, clear and voice buttons. Each watcher updates the opposite field while that field's own
 * watcher is detached, so a change never echoes back. Sharing and copying read the fields at click
 * time, and an optional argument can prefill the simplified side.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.github.stuxuhai.jpinyin.ChineseHelper;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.typeface.IIcon;

import common.lib.kit.app.BaseFragment;
import common.lib.kit.util.KeyboardUtils;
import com.mikepenz.iconics.IconicsDrawable;

public class SimplifiedTraditionalFragment extends BaseFragment implements Toolbar.OnMenuItemClickListener {
    /**
     * The watchers are stored so the update methods can remove and re-add the exact instances
     * registered in onCreateView.
     */
    private TextWatcher simplifiedWatcher;
    private TextWatcher traditionalWatcher;
    /**
     * These two fields are package-private, unlike the watchers. onCreateView sets them, and the
     * listeners and update methods read them.
     */
    EditText simplifiedInput;
    EditText traditionalInput;

    /**
     * Share body is the simplified text, a blank line, then the traditional text; for inputs 汉 and
     * 漢 it gives "简体：汉\n\n繁体：漢".
     */
    private String buildShareText() {
        return "简体：" + simplifiedInput.getText().toString() + "\n\n繁体：" + traditionalInput.getText().toString();
    }

    /**
     * Puts the text on the clipboard and shows a short toast centred on screen.
     */
    private void copyToClipboard(String text) {
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("label", text));
        Toast toast = Toast.makeText(activity, "已复制", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Runs after each edit of the simplified field and converts its full text to traditional,
     * replacing the whole traditional field rather than only the changed span.
     */
    private void updateTraditional() {
        String translated = ChineseHelper.convertToTraditionalChinese(simplifiedInput.getText().toString());
        // Detach the watcher so this update does not convert back
        traditionalInput.removeTextChangedListener(traditionalWatcher);
        traditionalInput.setText(translated);
        traditionalInput.addTextChangedListener(traditionalWatcher);
    }

    /**
     * Reverse direction: traditional text is converted to simplified, and the simplified watcher
     * is off during setText so updateTraditional does not run in response.
     */
    private void updateSimplified() {
        String translated = ChineseHelper.convertToSimplifiedChinese(traditionalInput.getText().toString());
        simplifiedInput.removeTextChangedListener(simplifiedWatcher);
        simplifiedInput.setText(translated);
        simplifiedInput.addTextChangedListener(simplifiedWatcher);
    }

    /**
     * Copy buttons take their field's text when clicked. Clear buttons call setText(null), which
     * fires that field's watcher and so also rewrites the opposite field from an empty string.
     */
    private void setupButtons(View view) {
        ((Button) view.findViewById(IdRes.copySimplifiedButton)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SimplifiedTraditionalFragment.this.copyToClipboard(SimplifiedTraditionalFragment.this.simplifiedInput.getText().toString());
            }
        });
        ((Button) view.findViewById(IdRes.copyTraditionalButton)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SimplifiedTraditionalFragment.this.copyToClipboard(SimplifiedTraditionalFragment.this.traditionalInput.getText().toString());
            }
        });
        ((Button) view.findViewById(IdRes.clearSimplifiedButton)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SimplifiedTraditionalFragment.this.simplifiedInput.setText(null);
            }
        });
        ((Button) view.findViewById(IdRes.clearTraditionalButton)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SimplifiedTraditionalFragment.this.traditionalInput.setText(null);
            }
        });
        // The voice button is kept in the layout but hidden. It has an empty click handler.
        Button btnVoice = (Button) view.findViewById(IdRes.voiceButton);
        // INVISIBLE keeps the button's space in the layout, unlike GONE.
        btnVoice.setVisibility(View.INVISIBLE);
        btnVoice.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
    }

    /**
     * Tints a Material share glyph with the icon colour and sets it as the share item's icon. The
     * loop bound must match the lengths of the ids and icons arrays, and the menu must already be
     * inflated with the share item.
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
        View view = inflater.inflate(LayoutRes.simplifiedLayout, container, false);
        // The fields are bound before the toolbar here, and both watchers exist before any text is
        // set, so the update methods always detach and re-add a real watcher.
        simplifiedInput = (EditText) view.findViewById(IdRes.simplifiedInput);
        traditionalInput = (EditText) view.findViewById(IdRes.traditionalInput);
        initToolbar(view, IdRes.toolbar);
        toolbar.setTitle("简繁体转换器");
        toolbar.inflateMenu(MenuRes.toolbarMenu);
        setupShareIcon(toolbar.getMenu());
        toolbar.setOnMenuItemClickListener(this);
        simplifiedInput.setMovementMethod(new ScrollingMovementMethod());
        // Only afterTextChanged acts; it converts the finished content once per edit.
        this.simplifiedWatcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                SimplifiedTraditionalFragment.this.updateTraditional();
            }
        };
        simplifiedInput.addTextChangedListener(this.simplifiedWatcher);
        traditionalInput.setMovementMethod(new ScrollingMovementMethod());
        this.traditionalWatcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                SimplifiedTraditionalFragment.this.updateSimplified();
            }
        };
        traditionalInput.addTextChangedListener(this.traditionalWatcher);
        ((ScrollView) view.findViewById(IdRes.scrollView)).setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hideSoftInput(SimplifiedTraditionalFragment.this.activity);
                return false;
            }
        });
        setupButtons(view);
        // The fragment needs an arguments Bundle, because getArguments() is used directly. With
        // both watchers registered, filling the simplified field also fills the traditional one.
        String query = getArguments().getString("ARGUMENT_SIMPLIFIED_STRING");
        if (query != null) {
            simplifiedInput.setText(query);
            updateTraditional();
        }
        return wrapContentView(view);
    }

    /**
     * Sends a plain-text ACTION_SEND through a chooser; the method returns false for every item.
     */
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == IdRes.share) {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "简繁体转换");
            sendIntent.putExtra(Intent.EXTRA_TEXT, buildShareText());
            startActivity(Intent.createChooser(sendIntent, "简繁体转换"));
        }
        return false;
    }
}
