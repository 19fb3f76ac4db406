/*
 * Picks one file per page: FILTERED_PATH when it is given, otherwise FILENAME inside the album
 * folder. The file is decoded for display when the view is made. It becomes a content URI only
 * when Share is tapped, so the receiving app reads it through FileProvider rather than by path.
 */
package com.fenvobex.coloringbooks.fragment;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvobex.mandala.coloringbooks.R;

import java.io.File;

/**
 * The share page: shows the filtered copy when there is one, else the saved picture from the
 * album, and sends it on with Share.
 */
public class ShareFragment2 extends Fragment {
    public static final String FILENAME = "filename";
    public static final String FILTERED_PATH = "filtered_path";

    /** The album folder, under the public Pictures directory, where the saved pictures lie. */
    public static File getAlbumDirectory() {
        // Built on the external storage root. mkdirs runs on every call and its result is not
        // checked, so callers get the File whether or not the folder could be made.
        File album = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES + "/Coloring Book");
        album.mkdirs();
        return album;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_share_fragment, container, false);
        String filteredPath = getArguments().getString(FILTERED_PATH);
        final File picture = filteredPath != null ? new File(filteredPath)
                : new File(getAlbumDirectory(), getArguments().getString(FILENAME));
        ImageView image = view.findViewById(R.id.share_image);
        // decodeFile gives null for a missing or unreadable file, which leaves the image empty.
        image.setImageBitmap(BitmapFactory.decodeFile(picture.getPath()));
        view.findViewById(R.id.share_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The authority is the package name plus ".files" and must match a FileProvider
                // declared for this app, or getUriForFile throws.
                Uri uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".files", picture);
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("image/*");
                send.putExtra(Intent.EXTRA_STREAM, uri);
                // Grants the app picked in the chooser read access to this one URI.
                send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(send, "Share"));
            }
        });
        return view;
    }
}
