/*
 * Opens ImageGridActivity for the tapped album. The bucket's image list goes in the imagelist
 * extra, and the grid is started for a result.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jallario.gh.friendcircle.ImageBucket;
import com.jallario.gh.friendcircle.ImageGridActivity;

import java.io.Serializable;

class AlbumPicItemClickListener implements AdapterView.OnItemClickListener {
    final AlbumPicActivity activity;

    AlbumPicItemClickListener(AlbumPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity,
                ImageGridActivity.class);
        // pics must follow the order the grid shows its albums in, and images must really be
        // Serializable, or the cast throws ClassCastException.
        intent.putExtra("imagelist",
                (Serializable) ((ImageBucket) activity.pics.get(position)).images);
        // The result returns to AlbumPicActivity under request code 5.
        activity.startActivityForResult(intent, 5);
    }
}
