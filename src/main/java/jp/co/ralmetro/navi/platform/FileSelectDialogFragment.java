/*
 * Shows a dialog that lists one directory's subfolders and the files whose names end in the set
 * extension, sorted by path. Callers set the extension, then the activity and listener, and then
 * call show(dirPath). The directory path is saved in the instance state and read back when the
 * dialog is re-created. Picking a folder opens a new instance of this dialog for that folder with
 * the same extension and listener, and picking a file passes it to the listener.
 */
package jp.co.ralmetro.navi.platform;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * ファイル選択ダイアログ: lists the folders and the files with the set extension under a folder;
 * a folder opens the next level, a file goes to the listener.
 */
public class FileSelectDialogFragment extends DialogFragment {

    public interface OnFileSelectDialogListener {
        void onClickFileSelect(File file);
    }

    private String mExtension = "";
    private AppCompatActivity mActivity = null;
    private OnFileSelectDialogListener mListener = null;
    private File mDir = null;

    public void setFileExtension(String extension) {
        // A null extension becomes empty, and an empty extension lets every file through
        // listFiles.
        mExtension = (extension == null) ? "" : extension;
    }

    public void setOnFileSelectDialogListener(AppCompatActivity activity, OnFileSelectDialogListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    /**
     * Call this only after setOnFileSelectDialogListener, because the fragment manager comes from
     * the activity given there.
     */
    public void show(String dirPath) {
        mDir = new File(dirPath);
        show(mActivity.getSupportFragmentManager(), "FileSelectDialogFragment");
    }

    private List<File> listFiles() {
        List<File> result = new ArrayList<>();
        File[] files = mDir.listFiles();
        // File.listFiles returns null when the path is not a readable directory, and then the
        // dialog shows no items.
        if (files == null) {
            return result;
        }
        Arrays.sort(files);
        for (File f : files) {
            // The match ignores case and checks only the end of the name. With extension "gpx",
            // "Track.GPX" passes and "track.gpx.bak" does not. Folders always pass so the user can
            // go down a level.
            if (f.isDirectory() || mExtension.isEmpty() || f.getName().toLowerCase().endsWith("." + mExtension.toLowerCase())) {
                result.add(f);
            }
        }
        return result;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("dirPath", mDir.getPath());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The saved folder has to be restored before listFiles runs, because listFiles reads mDir.
        if (savedInstanceState != null) {
            mDir = new File(savedInstanceState.getString("dirPath"));
        }
        final List<File> files = listFiles();
        String[] names = new String[files.size()];
        for (int i = 0; i < names.length; i++) {
            // A trailing slash marks folders, so a folder named "maps" shows as "maps/".
            names[i] = files.get(i).getName() + (files.get(i).isDirectory() ? "/" : "");
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(mDir.getPath())
                .setItems(names, (dialog, which) -> {
                    File selected = files.get(which);
                    if (selected.isDirectory()) {
                        // A click on an item closes this dialog, so the chosen folder opens in a
                        // fresh fragment.
                        FileSelectDialogFragment next = new FileSelectDialogFragment();
                        next.setFileExtension(mExtension);
                        next.setOnFileSelectDialogListener((AppCompatActivity) getActivity(), mListener);
                        next.show(selected.getPath());
                    } else if (mListener != null) {
                        mListener.onClickFileSelect(selected);
                    }
                })
                .create();
    }
}
