/*
 * Attaches the save action to a playlist dialog once the dialog appears. onShow fetches the
 * positive button and gives it a PlaylistSaveClickListener holding the name and description
 * fields, the public switch, the playlist item and the activity. A listener set on the button view
 * replaces AlertDialog's own click handling, which dismisses after its callback, so whether the
 * dialog closes then rests with PlaylistSaveClickListener.
 */
package app.handlers;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.talvoza.mymovie.model.PlaylistItem;
import com.talvoza.mymovie.ui.MyPlaylistsActivity;

public final class PlaylistDialogShowListener implements DialogInterface.OnShowListener {

    public final AlertDialog dialog;

    public final EditText nameInput;

    public final EditText descriptionInput;

    public final SwitchCompat publicSwitch;

    public final PlaylistItem playlistItem;

    public final MyPlaylistsActivity activity;

    /**
     * Arguments arrive as name, description, dialog, switch, item, activity, and the save listener
     * takes them in that same order.
     */
    public PlaylistDialogShowListener(EditText nameInput, EditText descriptionInput, AlertDialog dialog, SwitchCompat publicSwitch, PlaylistItem playlistItem, MyPlaylistsActivity activity) {
        this.dialog = dialog;
        this.nameInput = nameInput;
        this.descriptionInput = descriptionInput;
        this.publicSwitch = publicSwitch;
        this.playlistItem = playlistItem;
        this.activity = activity;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // AlertDialog creates its buttons during show, so getButton would return null if called
        // earlier.
        AlertDialog alertDialog = this.dialog;
        // The positive button is read here, after the dialog is shown, rather than when
        // the dialog is built.
        View button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        button.setOnClickListener(new PlaylistSaveClickListener(this.nameInput, this.descriptionInput, alertDialog, this.publicSwitch, this.playlistItem, this.activity));
    }
}
