/*
 * One picture album: its name, its image count and its ImageItem list.
 */
package com.jallario.gh.friendcircle;

import java.util.List;

public class ImageBucket {

    public int count = 0;
    public String name;
    public List<ImageItem> images;
}
