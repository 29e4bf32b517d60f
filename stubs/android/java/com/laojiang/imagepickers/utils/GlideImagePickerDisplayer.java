// Stand-in for the image picker library's Glide displayer: the system's document picker shows the media itself.
package com.laojiang.imagepickers.utils;

public class GlideImagePickerDisplayer {
}
