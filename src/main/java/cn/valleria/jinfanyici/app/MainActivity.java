/*
 * Hosts the root fragment and ties app start-up to the user agreement. On creation it registers as
 * an agreement listener, requests runtime permissions if the user has agreed, and runs SDK
 * start-up if the agreement reports ready; otherwise onAgreed runs it later. The permission list
 * comes from the shared AgreementConfig, and a full grant under request code 1024 is reported back
 * to it. SDK start-up also schedules a signature check that reads a flag set by MainApplication.
 * The activity also handles a press-back-twice exit, discards touch dispatch errors and changes
 * menu behaviour through reflection.
 */
package cn.valleria.jinfanyici.app;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import common.lib.kit.app.AppComponent;
import common.lib.kit.app.agreement.AgreementBase;

import cn.valleria.jinfanyici.R;
import cn.valleria.jinfanyici.agreement.AgreementConfig;

import com.umeng.analytics.MobclickAgent;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends SupportActivity implements AgreementBase.Listener {

    private MainFragment mainFragment;
    private AgreementConfig agreementConfig;
    private long lastBackPressTime = 0;

    /**
     * Requests every permission the agreement config lists and does nothing when the list is
     * empty. 1024 is the code that onRequestPermissionsResult checks, so both must change
     * together.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestRuntimePermissions() {
        List<String> permissionList = agreementConfig.getPermissions();
        if (permissionList.size() > 0) {
            String[] permissions = new String[permissionList.size()];
            permissionList.toArray(permissions);
            requestPermissions(permissions, 1024);
        }
    }

    /**
     * When MainApplication found the native signature key invalid, waits 3000 ms and then shows a
     * dialog that back presses cannot dismiss; its only button ends the process.
     */
    private void checkSignature() {
        MainApplication application = (MainApplication) getApplicationContext();
        if (!application.isSignValid()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setTitle("签名错误");
                    builder.setCancelable(false);
                    builder.setMessage("安装包签名错误，即将退出。");
                    builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            System.exit(0);
                        }
                    });
                    builder.show();
                }
            }, 3000);
        }
    }

    /**
     * Returns false on the first denied entry; an empty results array yields true.
     */
    private boolean allPermissionsGranted(int[] grantResults) {
        for (int i : grantResults) {
            if (i == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Runs the application's delayed init, refreshes online config and then the signature check.
     * It is reached from onCreate when the agreement is ready and from onAgreed.
     */
    private void initSdks() {
        ((AppComponent) getApplication()).delayedInit();
        // 更新在线配置
        OnlineConfigAgent.getInstance().updateOnlineConfig(this);
        checkSignature();
    }

    /**
     * Clears ViewConfiguration's private permanent-menu-key flag through reflection, so the
     * framework treats the device as having no hardware menu key and shows the overflow button.
     * Any reflection failure is only printed.
     */
    private void disablePermanentMenuKey() {
        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    /**
     * Press-back-twice exit while the main fragment is visible: a back press more than 2500 ms
     * after the last recorded one is consumed and only shows a toast. For example, a press at time
     * T records T. A second press at T+1000 differs by 1000, so it goes to super and performs the
     * normal back. A press at T+3000 would show the toast again.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (mainFragment != null && mainFragment.isVisible()) {
            int keyCode = event.getKeyCode();
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                long currentTime = System.currentTimeMillis();
                if ((currentTime - lastBackPressTime) > 2500) {
                    Toast.makeText(this, "再按一次返回键，退出应用。", Toast.LENGTH_SHORT).show();
                    lastBackPressTime = currentTime;
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Any exception thrown while dispatching a touch is discarded, and the event is then reported
     * as not handled.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean retVal = false;
        try {
            retVal = super.dispatchTouchEvent(event);
        } catch (Exception ignored) {
        }
        return retVal;
    }

    @Override
    public void onAgreed() {
        initSdks();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Butterknife 绑定视图
        ButterKnife.bind(this);

        // 创建Fragment
        mainFragment = findFragment(MainFragment.class);
        // findFragment returns a fragment restored after recreation, so a new root is loaded into
        // fl_container only when none exists, which avoids stacking a duplicate.
        if (mainFragment == null) {
            mainFragment = MainFragment.newInstance();
            loadRootFragment(R.id.fl_container, mainFragment);
        }

        // 强制显示溢出菜单
        disablePermanentMenuKey();

        Intent intent = getIntent();
        if (Intent.ACTION_SEND.equals(intent.getAction())) {
        }

        agreementConfig = AgreementConfig.getInstance();
        // Registering as a listener lets onAgreed and onPermissionRequest continue start-up later
        // if the user has not agreed yet.
        agreementConfig.addListener(this);
        if (agreementConfig.isAgreed()) {
            requestRuntimePermissions();
        }

        if (agreementConfig.isReady()) {
            initSdks();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // Calls the menu builder's private setOptionalIconsVisible so that overflow items show
        // their icons. Other menu classes and any reflection failure leave the menu unchanged.
        if (featureId == Window.FEATURE_ACTION_BAR && menu != null) {
            if (menu.getClass().getSimpleName().equals("MenuBuilder")) {
                try {
                    Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", Boolean.TYPE);
                    m.setAccessible(true);
                    m.invoke(menu, true);
                } catch (Exception e) {
                }
            }
        }
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the code sent by requestRuntimePermissions is handled, and the agreement config is
        // told only when no permission was denied.
        if (requestCode == 1024) {
            if (allPermissionsGranted(grantResults)) {
                agreementConfig.onPermissionsGranted();
            }
        }
    }

    @Override
    protected void onResume() {
        // Asks the application to show its banner in adBannerContainer on every resume, before the
        // base class resume and analytics tracking.
        ViewGroup bannerContainer = (ViewGroup) this.findViewById(R.id.adBannerContainer);
        ((AppComponent) getApplication()).showBanner(this, bannerContainer);
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPermissionRequest(int sdkCode) {
        // Agreement callback asking for permissions; it reuses the same request path as onCreate.
        requestRuntimePermissions();
    }

}
