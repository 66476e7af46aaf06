package app.handlers;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.j_2;
import androidx.appcompat.widget.SwitchCompat;

import com.talvoza.mymovie.model.PlaylistItem;
import com.talvoza.mymovie.ui.MyPlaylistsActivity;

/**
 * Attaches the save handler once the playlist dialog is visible.
 */
public final class PlaylistDialogShowListener implements DialogInterface.OnShowListener {

    public final j_2 dialog;

    public final EditText nameInput;

    public final EditText descriptionInput;

    public final SwitchCompat publicSwitch;

    public final PlaylistItem playlistItem;

    public final MyPlaylistsActivity activity;

    public PlaylistDialogShowListener(EditText nameInput, EditText descriptionInput, j_2 dialog, SwitchCompat publicSwitch, PlaylistItem playlistItem, MyPlaylistsActivity activity) {
        this.dialog = dialog;
        this.nameInput = nameInput;
        this.descriptionInput = descriptionInput;
        this.publicSwitch = publicSwitch;
        this.playlistItem = playlistItem;
        this.activity = activity;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        int i = MyPlaylistsActivity.ZERO_VALUE;
        j_2 alertDialog = this.dialog;
        // The view reached through m.i is read here, after the dialog is shown, rather than when
        // the dialog is built.
        View button = alertDialog.m.i;
        // The save listener gets the same inputs, dialog, item and activity this listener was
        // built with.
        button.setOnClickListener(new PlaylistSaveClickListener(this.nameInput, this.descriptionInput, alertDialog, this.publicSwitch, this.playlistItem, this.activity));
    }
}
