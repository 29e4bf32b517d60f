// Stand-in for the image picker library's pick mode.
package com.laojiang.imagepickers.data;

public enum ImagePickType {
    MUTIL
}
