/*
 * Gates the app's start on runtime permissions, then hands off to SplashActivity. onCreate either
 * goes straight to GoNextActivity on devices below API 23 or runs checkAndRequestPermissions,
 * which collects the permissions not yet granted and asks for them in one system dialog. The
 * answer arrives in onRequestPermissionsResult, which re-checks only the two permissions
 * hasNecessaryPMSGranted treats as required. It then either continues to the splash screen or
 * sends the user to the app's settings page, finishing this activity either way.
 */
package com.dalretia.truckdriving;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class ApplyPermissions extends Activity {

    // 此类的主要作用就是检测应用需要的权限的授予情况，没有授予则弹出系统权限请求提示框进行请求，然后接收申请结果。
    // 进行需要的权限申请后才打开真正的应用主Activity

    // 收集还未被授予的权限的集合
    private List<String> mNeedRequestPMSList = new ArrayList<>();
    // 自定义权限请求码
    private static final int REQUEST_PERMISSIONS_CODE = 100;

    public ApplyPermissions() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Below API 23 permissions are granted at install time, so there is nothing to ask for at
        // runtime.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            GoNextActivity();
            Log.i("Apply", "======  API < 23 " + Build.VERSION.SDK_INT);
        } else {
            // 运行时权限：检查并申请所需权限
            checkAndRequestPermissions();
            Log.i("Apply", "======  API >= 23 " + Build.VERSION.SDK_INT);
        }
    }

    /**
     * Finishing right after starting the splash screen keeps this activity out of the back stack,
     * so Back from later screens does not return here.
     */
    private void GoNextActivity() {
        Intent intent = new Intent();
        intent.setClass(ApplyPermissions.this, SplashActivity.class); // setClass函数的第一个参数一个是Context对象
        // 第二个参数是Class对象，在当前场景下，应该传入启动的Activity
        startActivity(intent);
        // 关闭自身
        ApplyPermissions.this.finish();
    }


    /**
     * 检查所需权限的授权情况，未授予就去申请
     */
    private void checkAndRequestPermissions() {

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);//添加至权限数组
        }

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);//添加至权限数组

        }

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_COARSE_LOCATION);//添加至权限数组

        }

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR)
                != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_CALENDAR);//添加至权限数组

        }

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);//添加至权限数组

        }

        // Example: if only the two location permissions are missing, the list holds two entries
        // and one dialog asks for both; an empty list means everything is already granted.
        if (mNeedRequestPMSList.size() == 0) {
            // 权限都已经有了，直接进入下一个页面
            GoNextActivity();
        } else {
            // 一次性申请所有未授予的权限
            String[] permissions = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(permissions);
            ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS_CODE);
        }
    }

    /**
     * 系统请求权限回调
     *
     * @param requestCode  自定义权限请求码
     * @param permissions  系统权限集合
     * @param grantResults 授予结果集合
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSIONS_CODE: {
                // 回调中直接判断，仅判断必须的权限，对于未被授予的必需权限执行相应操作。
                if (hasNecessaryPMSGranted()) {
                    GoNextActivity();
                } else { // 存在未授权的必需权限
                    Toast.makeText(this, "应用缺少SDK运行必须的"
                           + "READ_PHONE_STATE、WRITE_EXTERNAL_STORAGE两个权限！请点击\"应用权限\"，打开所需要的权限。",
                            Toast.LENGTH_LONG).show();
                    // 引导用户到应用详情页手动授权
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.parse("package:" + getPackageName());
                    intent.setData(uri);
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    /**
     * True only when both READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE are granted; the other three
     * requested permissions do not affect the result.
     */
    private boolean hasNecessaryPMSGranted() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

}
