/*
 * Decodes barcodes and QR codes with ZXing, either once from a bitmap or image path the caller
 * supplies, or continuously from live camera preview frames. init registers a frame callback with
 * CameraManager. For each camera-one, camera-two or CameraX frame it starts a background decode
 * when the stored camera mode is 3, but only if no earlier decode is still running, and it passes
 * successes to the view's barcode callback. recognizeBarcode runs a one-shot task that shrinks
 * large images and reports success or failure through RecognitionManagerImpl's callback. All paths
 * share one MultiFormatReader, reset it after each decode, and turn contact-card results into
 * BarcodeContactInfoData through parseBarcode.
 */
package com.zoho.scanner.barcode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.AsyncTask;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.common.HybridBinarizer;
import com.zoho.scanner.barcode.model.BarcodeData;
import com.zoho.scanner.camera.CameraManager;
import com.zoho.scanner.camera.ZCameraView;
import com.zoho.scanner.cameratwo.ZCameraTwoView;
import com.zoho.scanner.listeners.FrameCallback;
import com.zoho.scanner.listeners.ZCameraCallback;
import com.zoho.scanner.model.BarcodeContactInfoData;
import com.zoho.scanner.model.BarcodeDataModel;
import com.zoho.scanner.model.ImageBitmapModel;
import com.zoho.scanner.xcamera.CameraXManager;
import com.zoho.scanner.zocr.RecognitionError;
import com.zoho.scanner.zocr.RecognitionIntent;
import com.zoho.scanner.zocr.RecognitionManagerImpl;
import com.zoho.scanner.zocr.RecognitionResult;
import com.zoho.scanner.zocr.ZohoOCRPreference;
import com.zoho.scanner.zocr.ZohoScanEngine;

import java.lang.ref.WeakReference;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * This Class recognize Barcode from image and frame Camera Live Preview
 */

public class ZBadgeRecognizer {

    /**
     * Set to true by each task's onPreExecute; the two live-frame tasks set it back to false in
     * onPostExecute.
     */
    private boolean isBarcodeProcessing;
    /**
     * Title of every RecognitionError built by sendFailureMessage; the detail is either the
     * exception message or "bad input data".
     */
    private final String regError = "Barcode recognition failed";
    /**
     * One reader shared by all decode paths; getReader creates it lazily, and each task resets it
     * in its finally block so state from one decode does not carry into the next.
     */
    private Reader reader = null;
    /**
     * Instance returned by getInstance, so registration in init and the lazy reader belong to one
     * shared object.
     */
    private static ZBadgeRecognizer barcodeScanner;
    /**
     * Camera-one preview size, refreshed on every camera-one frame that passes the mode check; the
     * V1 task reads it on its background thread to learn the NV21 frame's dimensions.
     */
    private Camera.Size cameraPreviewSize;
    /**
     * Hints used by the two live-frame decoders, filled lazily by getDecodeHintType.
     */
    private Map decodeHintType = null;
    /**
     * Current camera-one task, kept so that a new frame is decoded only after the previous task
     * has finished.
     */
    private ImageCameraV1BarcodeProcessor imageCamerav1BarcodeProcessor = null;
    /**
     * Current task for camera-two and CameraX frames, under the same one-at-a-time rule as the
     * camera-one task.
     */
    private ImageCamera2BarcodeProcessor imageCamera2BarcodeProcessor = null;
    /**
     * Created lazily by getOcrPreference and asked for the camera mode on every preview frame.
     */
    private ZohoOCRPreference ocrPreference = null;

    /**
     * Initialise the Barcode Instance
     */
    public void init() {

        // Creates the shared reader up front so the first frame's background task finds it ready.
        getReader();

        //Instantiates the hint types used to control barcodes decoding
        getDecodeHintType();

        // Only the three onPreviewFrame variants do work in this callback; the other methods are
        // empty or return null.
        CameraManager.getInstance().addBarcodeCallback(new FrameCallback() {
            @Override
            public void getEdgeDataCallback(RecognitionIntent recognitionIntent, WeakReference resultWeakReference, boolean isAutoScan) {

            }

            @Override
            public ImageBitmapModel getCameraCropPoints(Long imageId, int cropType, Bitmap bitmap) {
                // Barcode scanning computes no crop points, so null is returned.
                return null;
            }

            @Override
            public void getCameraTwoPreviewCallback(ZCameraTwoView zCameraTwoView) {
            }

            @Override
            public void getCameraXPreviewCallback(CameraXManager cameraXManager) {
            }

            @Override
            public void getCameraOnePreviewCallback(ZCameraView zCameraView) {
            }

            @Override
            public void onDestroy() {

            }

            @Override
            public void onPreviewFrame(byte[] nv21Byte, Camera camera, ZCameraView zCameraView) {
                // The double negative reduces to getCameraMode(...) == 3; frames in any other mode
                // are ignored.
                if (!(getOcrPreference().getCameraMode(zCameraView.getContext()) != 3)) {
                    // Stored before the task is created because the background decode reads the
                    // size from this field, not from the frame.
                    cameraPreviewSize = camera.getParameters().getPreviewSize();
                    executeCameraV1Detection(nv21Byte, zCameraView);
                }
            }

            @Override
            public void cancellingTimer() {

            }

            @Override
            public void onPreviewFrame(ZCameraTwoView zCameraTwoView) {
                // Same mode check as camera one; the frame itself is not passed, because the task
                // pulls a bitmap from the view's texture.
                if (!(getOcrPreference().getCameraMode(zCameraTwoView.getContext()) != 3)) {
                    executeCameraV2Detection(zCameraTwoView);
                }

            }

            @Override
            public void onPreviewCameraXFrame(CameraXManager cameraXManager) {
                // CameraX frames use the camera-two processor, which tells the two sources apart
                // by type.
                if (!(getOcrPreference().getCameraMode(cameraXManager.getContext()) != 3)) {
                    executeCameraV2Detection(cameraXManager);
                }
            }

            // Starts at most one camera-one decode at a time. A task is created and run only when
            // none exists yet or the last one is FINISHED; while one is RUNNING the switch matches
            // no case and the frame is dropped. Example: if frames B and C arrive while A is still
            // being decoded, both are skipped, and the first frame after A finishes is decoded
            // next.
            private void executeCameraV1Detection(byte[] nv21Byte, ZCameraView zCameraView) {
                // The first task takes the first frame's bytes, and the PENDING branch below then
                // runs it.
                if (imageCamerav1BarcodeProcessor == null) {
                    imageCamerav1BarcodeProcessor = new ImageCameraV1BarcodeProcessor(nv21Byte, zCameraView, ZBadgeRecognizer.this);
                }
                switch (imageCamerav1BarcodeProcessor.getStatus()) {
                    case PENDING: {
                        //asyncTask Yet To Begin
                        imageCamerav1BarcodeProcessor.execute();
                    }
                    break;
                    case FINISHED: {
                        // An AsyncTask can be executed only once, so a finished task is replaced
                        // by a new one holding the current frame.
                        imageCamerav1BarcodeProcessor = new ImageCameraV1BarcodeProcessor(nv21Byte, zCameraView, ZBadgeRecognizer.this);
                        imageCamerav1BarcodeProcessor.execute();
                    }
                    break;
                }

            }

            // Same one-at-a-time scheme as executeCameraV1Detection, used for both ZCameraTwoView
            // and CameraXManager objects.
            private void executeCameraV2Detection(Object cameraObject) {
                if (imageCamera2BarcodeProcessor == null) {
                    imageCamera2BarcodeProcessor = new ImageCamera2BarcodeProcessor(cameraObject, ZBadgeRecognizer.this);
                }
                switch (imageCamera2BarcodeProcessor.getStatus()) {
                    case PENDING: {
                        //asyncTask Yet To Begin
                        imageCamera2BarcodeProcessor.execute();
                    }
                    break;
                    case FINISHED: {
                        // The new task keeps only the source object; it takes the bitmap when it
                        // runs, so it decodes the preview as it is then, not the frame that
                        // triggered it.
                        imageCamera2BarcodeProcessor = new ImageCamera2BarcodeProcessor(cameraObject, ZBadgeRecognizer.this);
                        imageCamera2BarcodeProcessor.execute();
                    }
                    break;
                }
            }
        });

        // Success goes to the engine's init listener only after the frame callback is registered.
        ZohoScanEngine.getInstance().getInitListener().onInitSuccess("Barcode initiated success");
    }

    /**
     * To recognize an image having barcode or QR code  to decode
     * Bitmap, String (path of Image) are supported
     *
     * @param recognitionIntent It consists of objectToRecognize(Bitmap/String(Path of an Image)), imageID(Unique Id for every image)
     */
    public void recognizeBarcode(RecognitionIntent recognitionIntent) {
        // The image id becomes the task's execute argument and is copied into whichever
        // RecognitionResult comes back, so callers can match results to requests.
        Long imgId = recognitionIntent.getImageID();
        Object mImage = recognitionIntent.getObjectToRecognize();
        // Each call builds a new task, since an AsyncTask cannot run twice; the result comes back
        // on the main thread through sendResult.
        new RecognizeBarcode(this, mImage).execute(imgId);
    }

    /**
     * To get Singleton instance of the class
     */
    public static ZBadgeRecognizer getInstance() {
        // Created on the first call and returned on every later one.
        if (barcodeScanner == null) {
            barcodeScanner = new ZBadgeRecognizer();
        }
        return barcodeScanner;
    }

    /**
     * Hands a finished result, success or failure, to the callback held by RecognitionManagerImpl;
     * called from onPostExecute on the main thread.
     */
    private void sendResult(RecognitionResult result) {
        RecognitionManagerImpl.getInstance().getCallBack().onRecognitionCompleted(result);
    }

    /**
     * Frees a bitmap's pixel memory and ignores null; the camera-two task uses it for the bitmap
     * it took from the preview.
     */
    private void clearBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    private Camera.Size getCameraPreviewSize() {
        return cameraPreviewSize;
    }

    /**
     * Instantiates the hint types used to control barcode decoding
     *
     * @return decodeHintType
     */
    public Map getDecodeHintType() {
        // The first call builds hints that allow every BarcodeFormat; later calls return the same
        // map.
        if (decodeHintType == null) {
            // Here we set all possible formats with the given hints
            // In a real world application you would set it only
            // for the formats you need
            decodeHintType = new EnumMap(DecodeHintType.class);
            decodeHintType.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.allOf(BarcodeFormat.class));
        }
        return decodeHintType;
    }

    /**
     * To get an instance of the Reader Interface
     * @return Reader
     */
    public Reader getReader() {
        // Built on first use and then shared by the one-shot and live-frame tasks.
        if (reader == null) {
            reader = new MultiFormatReader();
        }
        return reader;
    }

    /**
     * One-shot decode of a Bitmap or a file path. It holds the recognizer weakly, decodes off the
     * main thread, and returns a result that is never null: built from the decoded data or from a
     * failure message.
     */
    private static class RecognizeBarcode extends AsyncTask<Long, Void, RecognitionResult> {

        WeakReference zBadgeRecognizerWeakReference;
        /**
         * Either a Bitmap or a String path; any other type leads to the "bad input data" failure.
         */
        Object mImage;
        /**
         * Thresholds in pixels for the longest side; images above them are shrunk by 4, 3 or 2
         * before decoding.
         */
        int max = 4000;
        int medium = 3000;
        int small = 2000;

        RecognizeBarcode(ZBadgeRecognizer reognizer, Object mImg) {
            zBadgeRecognizerWeakReference = new WeakReference(reognizer);
            mImage = mImg;
        }

        @Override
        protected RecognitionResult doInBackground(Long... imgID) {
            Bitmap bitmap = null;
            ZBadgeRecognizer zBadgeRecognizer = (ZBadgeRecognizer) zBadgeRecognizerWeakReference.get();
            RecognitionResult result;
            try {
                // A path that BitmapFactory cannot decode, or any other object type, leaves bitmap
                // null and takes the failure branch.
                if (mImage instanceof Bitmap) {
                    //from bitmap
                    bitmap = (Bitmap) mImage;
                } else if (mImage instanceof String) {
                    //from image path
                    String imgPath = (String) mImage;
                    bitmap = BitmapFactory.decodeFile(imgPath);
                }
                if (bitmap != null) {
                    int bmp_width = bitmap.getWidth();
                    int bmp_height = bitmap.getHeight();
                    // Example: 4500x3000 has a longest side above 4000 and becomes 1125x750;
                    // 3500x2600 exceeds 3000 and becomes 1166x866 by integer division; 2500x1500
                    // becomes 1250x750; 1800x1200 keeps its size.
                    int bmp_largest = Math.max(bitmap.getWidth(), bitmap.getHeight());
                    if (bmp_largest > max) {
                        bmp_width = bitmap.getWidth() / 4;
                        bmp_height = bitmap.getHeight() / 4;
                    } else if (bmp_largest > medium) {
                        bmp_width = bitmap.getWidth() / 3;
                        bmp_height = bitmap.getHeight() / 3;
                    } else if (bmp_largest > small) {
                        bmp_width = bitmap.getWidth() / 2;
                        bmp_height = bitmap.getHeight() / 2;
                    }
                    // Filtering is off. When the size is unchanged, Android returns the source
                    // bitmap itself, which is why the finally block compares bitmap with mImage.
                    bitmap = Bitmap.createScaledBitmap(bitmap, bmp_width, bmp_height, false);

                    // The array is sized from the scaled dimensions, which match the new bitmap,
                    // so getPixels fills it row by row with a stride equal to the width.
                    int[] intArray = new int[bmp_width * bmp_height];
                    bitmap.getPixels(intArray, 0, bmp_width, 0, 0, bmp_width, bmp_height);
                    RGBLuminanceSource source = new RGBLuminanceSource(bmp_width, bmp_height, intArray);
                    BinaryBitmap bImage = new BinaryBitmap(new HybridBinarizer(source));

                    // A fresh hint map is built for each call instead of reusing the shared one;
                    // it has the same content, every format allowed.
                    Map<DecodeHintType, Object> tmpHintsMap = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
                    tmpHintsMap.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.allOf(BarcodeFormat.class));

                    // decode throws when no code is found; the catch block turns that into a
                    // failure result carrying the exception message.
                    Result _barcodeResult = zBadgeRecognizer.getReader().decode(bImage, tmpHintsMap);
                    BarcodeData recognisedBuisinessCardData = new BarcodeData();
                    // Only address-book content gets contact fields filled; every result still
                    // gets its raw text and format name.
                    ParsedResult parsedResult = ResultParser.parseResult(_barcodeResult);
                    if (parsedResult instanceof AddressBookParsedResult) {
                        recognisedBuisinessCardData.setBarcodeContactInfoData(zBadgeRecognizer.parseBarcode((AddressBookParsedResult) parsedResult));
                    }
                    recognisedBuisinessCardData.setContent(_barcodeResult.getText());
                    recognisedBuisinessCardData.setFormat(_barcodeResult.getBarcodeFormat().name());
                    // imgID[0] is the id passed to execute by recognizeBarcode.
                    result = sendSuccessBarcodeResult(recognisedBuisinessCardData, imgID[0]);
                } else {
                    result = sendFailureMessage(zBadgeRecognizer, "bad input data", imgID[0]);
                }
            } catch (Exception e) {
                // Any exception, a missing code included, becomes a failure result, so
                // onPostExecute always has something to send.
                result = sendFailureMessage(zBadgeRecognizer, e.getMessage(), imgID[0]);
            } finally {
                // Runs on success and on failure. The bitmap recycled here is the one last
                // assigned, unless it is still the caller's own bitmap.
                zBadgeRecognizer.getReader().reset();
                if (bitmap != mImage) {
                    clearBitmap(bitmap);
                }
            }
            return result;
        }

        /**
         * Runs on the main thread and forwards the result to the recognition manager's callback.
         */
        @Override
        protected void onPostExecute(RecognitionResult result) {
            super.onPostExecute(result);
            ((ZBadgeRecognizer) zBadgeRecognizerWeakReference.get()).sendResult(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ((ZBadgeRecognizer) zBadgeRecognizerWeakReference.get()).isBarcodeProcessing = true;
        }


        /**
         * Wraps the message in a RecognitionError titled with regError, marks the result
         * unsuccessful, and attaches the image id.
         */
        private RecognitionResult sendFailureMessage(ZBadgeRecognizer barcodeScanner, String message, Long imgID) {
            RecognitionError error = new RecognitionError(barcodeScanner.regError, message);
            RecognitionResult result = new RecognitionResult(error, false);
            result.setImageID(imgID);
            return result;
        }

        /**
         * Marks the result successful and attaches the decoded BarcodeData and the image id.
         */
        private RecognitionResult sendSuccessBarcodeResult(BarcodeData data, Long imgID) {
            RecognitionResult result = new RecognitionResult(data, true);
            result.setImageID(imgID);
            return result;
        }

        /**
         * The task's own recycle helper, with the same null check as the outer clearBitmap.
         */
        private void clearBitmap(Bitmap bitmap) {
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Copies each non-null field of the ZXing address-book result into BarcodeContactInfoData and
     * leaves null fields unset; a null argument returns an empty object, not null. Some names
     * differ: getURLs feeds setWebsite and getNicknames feeds setNickname.
     */
    private BarcodeContactInfoData parseBarcode(AddressBookParsedResult addressBookParsedResult) {
        BarcodeContactInfoData contactInfoData = new BarcodeContactInfoData();
        if (addressBookParsedResult != null) {
            if (addressBookParsedResult.getNames() != null) {
                contactInfoData.setNames(addressBookParsedResult.getNames());
            }
            if (addressBookParsedResult.getNicknames() != null) {
                contactInfoData.setNickname(addressBookParsedResult.getNicknames());
            }
            if (addressBookParsedResult.getPhoneNumbers() != null) {
                contactInfoData.setPhoneNumber(addressBookParsedResult.getPhoneNumbers());
            }
            if (addressBookParsedResult.getPhoneTypes() != null) {
                contactInfoData.setPhoneType(addressBookParsedResult.getPhoneTypes());
            }
            if (addressBookParsedResult.getEmails() != null) {
                contactInfoData.setEmail(addressBookParsedResult.getEmails());
            }
            if (addressBookParsedResult.getEmailTypes() != null) {
                contactInfoData.setEmailType(addressBookParsedResult.getEmailTypes());
            }
            if (addressBookParsedResult.getAddresses() != null) {
                contactInfoData.setAddress(addressBookParsedResult.getAddresses());
            }
            if (addressBookParsedResult.getAddressTypes() != null) {
                contactInfoData.setAddressType(addressBookParsedResult.getAddressTypes());
            }
            if (addressBookParsedResult.getBirthday() != null) {
                contactInfoData.setBirthday(addressBookParsedResult.getBirthday());
            }
            if (addressBookParsedResult.getOrg() != null) {
                contactInfoData.setOrg(addressBookParsedResult.getOrg());
            }
            if (addressBookParsedResult.getNote() != null) {
                contactInfoData.setNote(addressBookParsedResult.getNote());
            }
            if (addressBookParsedResult.getInstantMessenger() != null) {
                contactInfoData.setInstantMessenger(addressBookParsedResult.getInstantMessenger());
            }
            if (addressBookParsedResult.getGeo() != null) {
                contactInfoData.setGeo(addressBookParsedResult.getGeo());
            }
            if (addressBookParsedResult.getPronunciation() != null) {
                contactInfoData.setPronunciation(addressBookParsedResult.getPronunciation());
            }
            if (addressBookParsedResult.getTitle() != null) {
                contactInfoData.setTitle(addressBookParsedResult.getTitle());
            }
            if (addressBookParsedResult.getURLs() != null) {
                contactInfoData.setWebsite(addressBookParsedResult.getURLs());
            }
        }
        return contactInfoData;
    }

    /**
     * Decodes one camera-one NV21 preview frame in the background and, on success, calls the
     * view's barcode callback; a failed decode returns null and is dropped, so a later frame can
     * try again.
     */
    private static class ImageCameraV1BarcodeProcessor extends AsyncTask<Long, Void, BarcodeDataModel> {
        WeakReference zCameraViewWeakReference;
        WeakReference zBadgeRecognizerWeakReference;
        /**
         * NV21 bytes of the frame captured when the task was made; only the first width*height
         * bytes, the luminance plane, are read.
         */
        byte[] nv1bytes;

        ImageCameraV1BarcodeProcessor(byte[] nv1bytes, ZCameraView zCameraView, ZBadgeRecognizer zBadgeRecognizer) {
            zCameraViewWeakReference = new WeakReference(zCameraView);
            zBadgeRecognizerWeakReference = new WeakReference(zBadgeRecognizer);
            this.nv1bytes = nv1bytes;
        }

        @Override
        protected BarcodeDataModel doInBackground(Long... longs) {
            ZBadgeRecognizer zBadgeRecognizer = ((ZBadgeRecognizer) zBadgeRecognizerWeakReference.get());
            // Read when the task runs, so it is the size stored by the latest camera-one frame.
            Camera.Size cameraSize = zBadgeRecognizer.getCameraPreviewSize();
            BarcodeDataModel recognisedBuisinessCardData;
            // Only the luminance plane is read. The crop covers the whole frame with no horizontal
            // flip. Width and height must match the frame, so they come from the preview size
            // stored with the frame.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(nv1bytes, cameraSize.width, cameraSize.height, 0, 0, cameraSize.width, cameraSize.height, false);
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            try {
                // Uses the shared hints; a frame with no code throws, and the task yields null.
                Result _barcodeResult = zBadgeRecognizer.getReader().decode(bitmap, zBadgeRecognizer.getDecodeHintType());
                recognisedBuisinessCardData = new BarcodeDataModel();
                ParsedResult parsedResult = ResultParser.parseResult(_barcodeResult);
                if (parsedResult instanceof AddressBookParsedResult) {
                    recognisedBuisinessCardData.setBarcodeContactInfoData(zBadgeRecognizer.parseBarcode((AddressBookParsedResult) parsedResult));
                }
                recognisedBuisinessCardData.setContent(_barcodeResult.getText());
                recognisedBuisinessCardData.setFormat(_barcodeResult.getBarcodeFormat().name());
            } catch (Exception e) {
                // Null means no callback is made; the finally block still resets the reader.
                return null;
            } finally {
                //reset the reader state for the next frame
                zBadgeRecognizer.getReader().reset();
            }
            return recognisedBuisinessCardData;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ((ZBadgeRecognizer) zBadgeRecognizerWeakReference.get()).isBarcodeProcessing = true;
        }

        /**
         * Looks up the callback only if the view still exists, calls barcodeSuccess only for
         * non-null data, and always clears isBarcodeProcessing.
         */
        @Override
        protected void onPostExecute(BarcodeDataModel barcodeDataModel) {
            super.onPostExecute(barcodeDataModel);
            ZCameraView zCameraView = (ZCameraView) zCameraViewWeakReference.get();
            ZCameraCallback.BarcodeDataCallback callback = zCameraView != null ? zCameraView.getBarcodeDataCallback() : null;
            if (barcodeDataModel != null) {
                if (callback != null) {
                    callback.barcodeSuccess(barcodeDataModel);
                }
            }
            ((ZBadgeRecognizer) zBadgeRecognizerWeakReference.get()).isBarcodeProcessing = false;
        }
    }

    /**
     * Created on first use and reused for every camera mode check.
     */
    private ZohoOCRPreference getOcrPreference() {
        if (ocrPreference == null) {
            ocrPreference = new ZohoOCRPreference();
        }
        return ocrPreference;
    }

    /**
     * Decodes the current preview bitmap of a ZCameraTwoView or a CameraXManager. The constructor
     * takes Object so both can share this class; each use checks for ZCameraTwoView and otherwise
     * casts to CameraXManager.
     */
    private static class ImageCamera2BarcodeProcessor extends AsyncTask<Long, Void, BarcodeDataModel> {

        WeakReference zCameraTwoViewWeakReference;
        WeakReference zBadgeRecognizerWeakReference;
        /**
         * Bitmap taken from the preview in doInBackground and recycled in the finally block once
         * decoding ends.
         */
        Bitmap mImage;

        ImageCamera2BarcodeProcessor(Object zCameraTwoView, ZBadgeRecognizer zBadgeRecognizer) {
            zCameraTwoViewWeakReference = new WeakReference(zCameraTwoView);
            zBadgeRecognizerWeakReference = new WeakReference(zBadgeRecognizer);
        }

        @Override
        protected BarcodeDataModel doInBackground(Long... longs) {
            ZBadgeRecognizer zBadgeRecognizer = (ZBadgeRecognizer) zBadgeRecognizerWeakReference.get();
            BarcodeDataModel recognisedBuisinessCardData;
            try {
                // TextureView.getBitmap returns a new bitmap copy of the current frame, so
                // recycling it later does not affect the view.
                if (zCameraTwoViewWeakReference.get() instanceof ZCameraTwoView) {
                    mImage = ((ZCameraTwoView) zCameraTwoViewWeakReference.get()).getAutoFitTextureView().getBitmap();
                } else {
                    mImage = ((CameraXManager) zCameraTwoViewWeakReference.get()).getPreviewBitmap();
                }

                // ARGB pixels are copied into an array because RGBLuminanceSource works from int
                // pixels and turns them into luminance.
                int[] intArray = new int[mImage.getWidth() * mImage.getHeight()];
                mImage.getPixels(intArray, 0, mImage.getWidth(), 0, 0, mImage.getWidth(),
                        mImage.getHeight());
                //compute RGBLuminance source
                RGBLuminanceSource source = new RGBLuminanceSource(mImage.getWidth(), mImage.getHeight(),
                        intArray);
                BinaryBitmap bImage = new BinaryBitmap(new HybridBinarizer(source));
                Result _barcodeResult = zBadgeRecognizer.getReader().decode(bImage, zBadgeRecognizer.getDecodeHintType());
                recognisedBuisinessCardData = new BarcodeDataModel();
                ParsedResult parsedResult = ResultParser.parseResult(_barcodeResult);
                if (parsedResult instanceof AddressBookParsedResult) {
                    recognisedBuisinessCardData.setBarcodeContactInfoData(zBadgeRecognizer.parseBarcode((AddressBookParsedResult) parsedResult));
                }
                recognisedBuisinessCardData.setContent(_barcodeResult.getText());
                recognisedBuisinessCardData.setFormat(_barcodeResult.getBarcodeFormat().name());

            } catch (Exception e) {
                return null;
            } finally {
                // Runs on success and on failure: it recycles the pulled bitmap, then resets the
                // reader. If fetching the bitmap threw before assignment, mImage is null and
                // clearBitmap ignores it.
                zBadgeRecognizer.clearBitmap(mImage);
                zBadgeRecognizer.getReader().reset();

            }
            return recognisedBuisinessCardData;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ((ZBadgeRecognizer) zBadgeRecognizerWeakReference.get()).isBarcodeProcessing = true;
        }

        /**
         * Same delivery rule as camera one: the callback is called only for decoded data, and the
         * processing flag is always reset.
         */
        @Override
        protected void onPostExecute(BarcodeDataModel barcodeDataModel) {
            super.onPostExecute(barcodeDataModel);
            ZCameraCallback.BarcodeDataCallback callback;
            if (zCameraTwoViewWeakReference.get() instanceof ZCameraTwoView) {
                callback = ((ZCameraTwoView) zCameraTwoViewWeakReference.get()).getBarcodeDataCallback();
            } else {
                callback = ((CameraXManager) zCameraTwoViewWeakReference.get()).getBarcodeDataCallback();
            }
            if (barcodeDataModel != null) {
                if (callback != null) {
                    callback.barcodeSuccess(barcodeDataModel);
                }
            }
            ((ZBadgeRecognizer) zBadgeRecognizerWeakReference.get()).isBarcodeProcessing = false;
        }
    }
}
