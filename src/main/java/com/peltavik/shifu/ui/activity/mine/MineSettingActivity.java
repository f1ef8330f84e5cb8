/*
 * Settings screen whose three actions all start from onViewClicked, chosen by view id: measuring
 * and clearing the app cache on an I/O thread, opening the password change screen, and logging
 * out. Logout removes the push tags for the current user, ends the session through the app
 * presenter, finishes every tracked activity and opens the login screen. The lifecycle hooks other
 * than onCreate are left empty, as all work starts from clicks.
 */
package com.peltavik.shifu.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import can.com.canlibrary.utils.ToastCus;

import cn.jpush.android.api.JPushInterface;

import com.peltavik.shifu.R;
import com.peltavik.shifu.app.ApplicationEx;
import com.peltavik.shifu.base.BaseActivity;
import com.peltavik.shifu.ui.activity.login.LoginActivity;
import com.peltavik.shifu.ui.activity.mine.setting.ModifyPasswordActivity;
import com.peltavik.shifu.util.CacheDataManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MineSettingActivity extends BaseActivity {

    @BindView(R.id.fl_clear)
    FrameLayout flClear;

    @BindView(R.id.fl_password)
    FrameLayout flPassword;

    @BindView(R.id.tv_logout)
    TextView tvLogout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_mine_setting);
        ButterKnife.bind(this);
    }

    @Override
    protected void onRestoreData(Map<String, Object> map) {

    }

    @Override
    protected void onSaveData(Map<String, Object> map) {

    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {
    }

    @Override
    protected void onLazyLoad() {

    }

    @OnClick({R.id.fl_clear, R.id.fl_password, R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_clear: {
                // Measure and clear the cache off the main thread
                Observable.create((ObservableEmitter<String> e) -> {
                    // The size is read before clearing so the toast can report how much was freed;
                    // an exception from either call reaches onError instead of onNext, as
                    // Observable.create forwards it.
                    String cache = CacheDataManager.getTotalCacheSize(this);
                    CacheDataManager.clearAllCache(this);
                    e.onNext(cache);
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<String>() {
                            @Override
                            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                                // The progress bar is shown on subscription and hidden in both
                                // onNext and onError, so it closes whichever way the work ends.
                                showProgressBar(null);
                            }

                            @Override
                            public void onNext(@io.reactivex.annotations.NonNull String cache) {
                                hideProgressBar(null);
                                // A size text of exactly 0.0Byte counts as nothing cleared and
                                // gets its own message; any other text is quoted in the success
                                // toast.
                                if (cache.equals("0.0Byte")) {
                                    ToastCus.makeText(MineSettingActivity.this, "没有清除的缓存！", Toast.LENGTH_SHORT).show();
                                } else {
                                    ToastCus.makeText(MineSettingActivity.this, "成功清除" + cache + "！", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                                hideProgressBar(null);
                                ToastCus.makeText(MineSettingActivity.this, "清除异常！", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                break;
            }
            case R.id.fl_password: {
                Intent intent = new Intent(this, ModifyPasswordActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.tv_logout: {

                // The user id for the second tag is read here, before logout() runs, so the tag
                // matches the account being signed out.
                Set<String> tags = new HashSet<>();
                tags.add("zjsd");
                tags.add("zjsd_" + ApplicationEx.getAppPresenter().getUserId());
                // 1 is the sequence number JPush receives for this tag operation.
                JPushInterface.deleteTags(this, 1, tags);

                ApplicationEx.getAppPresenter().logout();
                // Finishing every activity the app view tracks clears the back stack, so the login
                // screen started next is the only one left.
                for (Activity activity : ApplicationEx.getAppView().getActivitys()) {
                    activity.finish();
                }

                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                ToastCus.makeText(this, "退出成功", Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}
