/*
 * Short-lived fragment that, as soon as it is created, opens the system location settings screen
 * or, where no app handles that screen, shows a long toast; in both cases it then removes itself
 * through its parent fragment manager.
 */
package com.solnolia.weather.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public final class PermissionFragment extends androidx.fragment.app.Fragment {
    public static final int DEFAULT_CODE = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getArguments();
        String action = Settings.ACTION_LOCATION_SOURCE_SETTINGS;
        Intent intent = new Intent(action);
        // The resolveActivity check comes first because starting an intent no app handles would
        // throw; registering in onCreate is allowed since the fragment is not yet started.
        if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
            this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {}).launch(intent);
        } else {
            Context context = this.requireContext();
            Toast.makeText(context, "该设备不支持位置服务", Toast.LENGTH_LONG).show();
        }

        // commitAllowingStateLoss lets the removal go through even after state was saved.
        FragmentTransaction fragmentTransaction = this.getParentFragmentManager().beginTransaction();
        fragmentTransaction.remove(this);
        fragmentTransaction.commitAllowingStateLoss();
    }

}
