/*
 * Runs an in-app upgrade as a dialog fragment. newInstance stores the version, notes and download
 * url in the arguments, and configureDialog shows the notes and the version. startDownload swaps
 * the notes panel for a progress panel and launches UpgradeDownloadCoroutine with this dialog
 * passed along. onProgress updates the bar and the percentage text, and install hands the apk to
 * the system installer through a FileProvider uri, then dismisses the dialog. Every method that
 * reads the arguments needs the dialog to have been built by newInstance.
 */
package com.solnolia.weather.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnolia.lib.dialog.BaseDialogFragment;
import com.solnolia.weather.databinding.DialogUpgradeBinding;
import com.solnolia.weather.view.MyProgressBar;

import dialoglistener.UpgradeClickListener;

import java.io.File;

import app.plugin.UpgradeDownloadCoroutine;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class UpgradeDialog extends BaseDialogFragment {
    
    public static final int DEFAULT_CODE = 0;
    
    public UpgradeDialog() {
        super();
    }

    /** The dialog for a newer version: its version, notes and the apk's address. */
    public static UpgradeDialog newInstance(String version, String content, String url) {
        // The values go into the arguments bundle rather than fields because the fragment
        // framework restores arguments when it recreates the fragment, using the public
        // no-argument constructor.
        UpgradeDialog dialog = new UpgradeDialog();
        Bundle arguments = new Bundle();
        arguments.putString("version", version);
        arguments.putString("content", content);
        arguments.putString("url", url);
        dialog.setArguments(arguments);
        return dialog;
    }
    
    @Override
    public ViewBinding inflateBinding() {
        View view = getLayoutInflater().inflate(2131492927, null, false);
        // i names the view being looked up, so the exception reports the first of the nine
        // required views that is missing.
        int i = 2131296552;
        LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(view, 2131296552);
        if (layout != null) {
            i = 2131296555;
            LinearLayout layout1 = (LinearLayout) ViewBindings.findChildViewById(view, 2131296555);
            if (layout1 != null) {
                i = 2131296647;
                MyProgressBar bar = (MyProgressBar) ViewBindings.findChildViewById(view, 2131296647);
                if (bar != null) {
                    i = 2131296824;
                    TextView view1 = (TextView) ViewBindings.findChildViewById(view, 2131296824);
                    if (view1 != null) {
                        i = 2131296834;
                        TextView view2 = (TextView) ViewBindings.findChildViewById(view, 2131296834);
                        if (view2 != null) {
                            i = 2131296876;
                            TextView view3 = (TextView) ViewBindings.findChildViewById(view, 2131296876);
                            if (view3 != null) {
                                i = 2131296853;
                                TextView view4 = (TextView) ViewBindings.findChildViewById(view, 2131296853);
                                if (view4 != null) {
                                    i = 2131296855;
                                    TextView view5 = (TextView) ViewBindings.findChildViewById(view, 2131296855);
                                    if (view5 != null) {
                                        i = 2131296856;
                                        TextView view6 = (TextView) ViewBindings.findChildViewById(view, 2131296856);
                                        if (view6 != null) {
                                            // The root view must be a FrameLayout or this cast
                                            // throws.
                                            return new DialogUpgradeBinding((FrameLayout) view, layout, layout1, bar,
                                                    view1, view2, view3, view4, view5, view6);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    /**
     * Index 0 is used for cancelText and 1 for tvConfirm on the shared listener class.
     */
    @Override
    public void bindListeners() {
        ((DialogUpgradeBinding) binding).cancelText.setOnClickListener(new UpgradeClickListener(this, 0));
        ((DialogUpgradeBinding) binding).tvConfirm.setOnClickListener(new UpgradeClickListener(this, 1));
    }
    
    @Override
    public void configureDialog() {
        // Not cancelable, so the back key does not close the dialog.
        setCancelable(false);
        TextView contentView = ((DialogUpgradeBinding) binding).tvContent;
        // requireArguments throws IllegalStateException if no arguments were set. A missing
        // content key shows empty text, and a missing version shows the word null after the label.
        Bundle arguments = requireArguments();
        contentView.setText(arguments.getString("content"));
        ((DialogUpgradeBinding) binding).versionText.setText("发现新版本 " + arguments.getString("version"));
    }

    /** Switches to the progress panel and downloads the apk, following the bytes. */
    public void startDownload() {
        DialogUpgradeBinding upgradeBinding = (DialogUpgradeBinding) binding;
        upgradeBinding.contentContainer.setVisibility(View.GONE);
        upgradeBinding.progressContainer.setVisibility(View.VISIBLE);
        // The apk goes into the app's external cache directory under a name built from the
        // version, e.g. version 2.1 gives weather-2.1.apk.
        File file = new File(requireContext().getExternalCacheDir(), "weather-" + requireArguments().getString("version") + ".apk");
        // Because the coroutine runs in the fragment's lifecycle scope, it is cancelled when the
        // fragment is destroyed. It receives the url, the target file and this dialog.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new UpgradeDownloadCoroutine(requireArguments().getString("url"), file, this));
    }

    /**
     * Both the bar and the text come from the same value, e.g. 42 shows 42%. No clamping is done
     * here.
     */
    public void onProgress(int progress) {
        ((DialogUpgradeBinding) binding).progressBar.setProgress(progress);
        ((DialogUpgradeBinding) binding).percentText.setText(progress + "%");
    }

    /** Hands the downloaded apk to the installer. */
    public void install(File file) {
        // The authority is the package name plus .files. It must match a FileProvider declared for
        // the app, and the file must lie under that provider's configured paths, or getUriForFile
        // throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".files", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content uri, and the new-task flag starts the
        // installer as its own task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Allowing state loss avoids an IllegalStateException if the fragment's state was already
        // saved when the installer came to the front.
        dismissAllowingStateLoss();
    }
}
