// Stand-in for the scanner SDK's cropped image (the SDK is not served by any registry): only named by
// the frame callback, nothing makes one.
package com.zoho.scanner.model;

public class ImageBitmapModel {
}
