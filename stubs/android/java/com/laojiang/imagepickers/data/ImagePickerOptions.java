// Stand-in for the image picker library's options (declared by its callers, not used).
package com.laojiang.imagepickers.data;

public class ImagePickerOptions {
}
