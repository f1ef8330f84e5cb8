// Stand-in for the liux framework PermissionTool: checks runtime permissions with the platform
// (checkSelfPermission); those missing are requested through a headless support fragment, and the
// listener gets granted, denied, and denied-for-good (no rationale shown any more) lists.
package com.liux.framework.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionTool {
    private final Context mContext;
    private final FragmentManager mManager;
    private String[] mPermissions = new String[0];
    private OnPermissionListener mListener;

    private PermissionTool(Context context, FragmentManager manager) {
        mContext = context;
        mManager = manager;
    }

    public static PermissionTool with(FragmentActivity activity) {
        return new PermissionTool(activity, activity.getSupportFragmentManager());
    }

    public static PermissionTool with(Fragment fragment) {
        return new PermissionTool(fragment.getContext(), fragment.getChildFragmentManager());
    }

    public PermissionTool permissions(String... permissions) {
        mPermissions = permissions;
        return this;
    }

    public PermissionTool listener(OnPermissionListener listener) {
        mListener = listener;
        return this;
    }

    public void request() {
        List<String> missing = new ArrayList<>();
        for (String p : mPermissions) {
            if (ContextCompat.checkSelfPermission(mContext, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        if (missing.isEmpty()) {
            if (mListener != null) mListener.onPermission(new ArrayList<>(Arrays.asList(mPermissions)), new ArrayList<String>(), new ArrayList<String>());
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.mListener = mListener;
        fragment.mRequested = mPermissions;
        mManager.beginTransaction().add(fragment, "PermissionTool").commitNowAllowingStateLoss();
        fragment.requestPermissions(mPermissions, 1);
    }

    public static class RequestFragment extends Fragment {
        OnPermissionListener mListener;
        String[] mRequested;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            List<String> granted = new ArrayList<>(), denied = new ArrayList<>(), forever = new ArrayList<>();
            // An interrupted request comes back empty: everything asked for counts as denied.
            if (permissions.length == 0 && mRequested != null) denied.addAll(Arrays.asList(mRequested));
            for (int i = 0; i < permissions.length; i++) {
                if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) granted.add(permissions[i]);
                else if (shouldShowRequestPermissionRationale(permissions[i])) denied.add(permissions[i]);
                else forever.add(permissions[i]);
            }
            if (getFragmentManager() != null) getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (mListener != null) mListener.onPermission(granted, denied, forever);
        }
    }
}
