package com.jallario.gh.friendcircle;

import java.io.Serializable;

/**
 * One picture of the phone's albums. Serializable, since a bucket's list travels to
 * ImageGridActivity as the "imagelist" extra.
 */
public class ImageItem implements Serializable {

	private static final long serialVersionUID = 1L;

	public String imageId;
	/** May be null when the system has no thumbnail for the picture. */
	public String thumbnailPath;
	public String imagePath;
	public boolean isSelected = false;
}
