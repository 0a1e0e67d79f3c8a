package com.lzy.imagepicker.view;

// Stand-in for ImagePicker's CropImageView: only its Style enum (the crop frame shape handed to
// ImagePicker.setStyle) is used by the app.

public class CropImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }
}
