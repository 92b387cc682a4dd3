/*
 * Reads product barcodes from the back camera, looks each one up, and shows whether the product's
 * brand is on a boycott list in a result panel inside the activity; typed search text goes through
 * the same brand check directly. The camera starts right away when CAMERA permission is already
 * held, otherwise after the grant arrives in onRequestPermissionsResult. Frames go from CameraX
 * ImageAnalysis to the ML Kit scanner, then through a length filter and a same-code cooldown, into
 * ProductLookupTask, whose listener builds a Product and shows the panel. The volatile isAnalyzing
 * flag links the analyzer and the panel: every lookup outcome clears it so frames are dropped, and
 * the panel's slide-out end sets it again.
 */
package com.GarreLix.FilQurba.Utility;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.core.TorchState;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.GarreLix.FilQurba.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BoycottScanner extends AppCompatActivity {

    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult, so it only has to be
     * distinct among this activity's permission requests.
     */
    private static final int REQUEST_CODE_CAMERA_PERMISSION = 1001;
    private PreviewView previewView;
    private BarcodeScanner barcodeScanner;
    private ProcessCameraProvider cameraProvider;
    private Button btnFlash;
    private Camera camera;
    /**
     * Kept as a field because the listener lambda in startCamera reads the completed future after
     * getInstance returns.
     */
    private ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    public FloatingActionButton backbuttonbottom;
    private SearchView searchView;
    /**
     * Last accepted barcode value; with lastScanTime and SCAN_COOLDOWN it stops the same code from
     * being looked up again on every frame, while a different code passes at once.
     */
    private String currentScannedBarcode = "";
    private long lastScanTime = 0;
    /**
     * Milliseconds, compared with differences of System.currentTimeMillis values.
     */
    private static final long SCAN_COOLDOWN = 1000;
    public TextView textviewresult;
    /**
     * Written by ProductLookupTask callbacks and the panel animation, and read by the analyzer;
     * volatile makes a write on one thread visible to the analyzer's next read.
     */
    private volatile boolean isAnalyzing = true;
    /**
     * Held as a field so the use case bound to the camera stays reachable after startCamera's
     * listener returns.
     */
    ImageAnalysis imageAnalysis;

    /**
     * Views are found before the permission check because startCamera's listener uses previewView
     * as soon as the provider resolves.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boycott_scanner);

        backbuttonbottom = findViewById(R.id.backbuttonbottom);
        // Going through the dispatcher runs any registered back callbacks, the same as the system
        // back gesture.
        backbuttonbottom.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());

        previewView = findViewById(R.id.previewView);
        btnFlash = findViewById(R.id.btn_flash);
        textviewresult = findViewById(R.id.textviewresult);
        searchView = findViewById(R.id.searchView);

        // Only submission acts; onQueryTextChange returns false so SearchView keeps its default
        // handling of each keystroke.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // The typed text is used as a brand name as is, with no barcode lookup, and the
                // analyzer is not paused for this panel.
                notifyuser(query);

                // Hiding the keyboard and then clearing focus keeps the keyboard from reopening
                // over the result panel; returning true marks the submit as handled.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                }
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        // All formats are decoded here; isValidBarcode later narrows results to 12- or
        // 13-character values.
        BarcodeScannerOptions options =
                new BarcodeScannerOptions.Builder()
                        .setBarcodeFormats(Barcode.FORMAT_ALL_FORMATS)
                        .build();
        // on a device ML Kit's own provider has done this at the app's start; a start without it needs it here
        MlKitContext.initializeIfNeeded(this);
        barcodeScanner = BarcodeScanning.getClient(options);

        // If not granted, the request's answer comes back through onRequestPermissionsResult,
        // which calls startCamera on success.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    REQUEST_CODE_CAMERA_PERMISSION);
        }

        // camera is set only after the provider future resolves and binding succeeds, so a tap
        // before that, or on a device without a flash unit, shows the toast instead.
        btnFlash.setOnClickListener(v -> {
            if (camera != null && camera.getCameraInfo().hasFlashUnit()) {
                boolean isFlashOn = camera.getCameraInfo().getTorchState().getValue() == TorchState.ON;
                camera.getCameraControl().enableTorch(!isFlashOn);
                // The label names the action the next tap performs: if the torch was off, it is
                // turned on and the label becomes "Flash Off".
                btnFlash.setText(isFlashOn ? "Flash On" : "Flash Off");
            } else {
                Toast.makeText(this, "Flash not available", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * getInstance is asynchronous; the listener runs on the main executor, so binding and view
     * access happen on the main thread.
     */
    private void startCamera() {
        cameraProviderFuture = ProcessCameraProvider.getInstance(this);

        cameraProviderFuture.addListener(() -> {
            try {
                // get() does not wait here because the listener only runs once the future is
                // complete; a failed future throws ExecutionException, caught below.
                cameraProvider = cameraProviderFuture.get();

                Preview preview = new Preview.Builder().build();
                preview.setSurfaceProvider(previewView.getSurfaceProvider());

                // With KEEP_ONLY_LATEST the analyzer gets the next frame only after the current
                // ImageProxy is closed, and frames arriving meanwhile are replaced by the newest
                // one.
                imageAnalysis =
                        new ImageAnalysis.Builder()
                                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                                .build();
                 // Every path through this analyzer must close imageProxy once, or frame delivery
                 // stops.
                 imageAnalysis.setAnalyzer(ContextCompat.getMainExecutor(this), imageProxy -> {
                     if (!isAnalyzing) {
                         // Skip analyzing while the result snackbar is shown
                         imageProxy.close();
                         return;
                     }

                     try {
                        // Passing the rotation lets ML Kit read barcodes whatever the device
                        // orientation; getImage is an opt-in CameraX API, hence the SuppressLint.
                        @SuppressLint("UnsafeOptInUsageError") InputImage image =
                                InputImage.fromMediaImage(imageProxy.getImage(),
                                        imageProxy.getImageInfo().getRotationDegrees());
                            // process is asynchronous; closing the proxy in the completion
                            // listener, which runs after success or failure, keeps the frame alive
                            // until ML Kit has finished with it.
                            barcodeScanner.process(image)
                                    .addOnSuccessListener(barcodes -> {
                                        // Each barcode in a frame is handled separately, so one
                                        // frame can start several lookups.
                                        for (Barcode barcode : barcodes) {
                                            String value = barcode.getRawValue();
                                            if (isValidBarcode(value)) {
                                                // Example: a code accepted at 5000 ms and seen again
                                                // at 5800 ms gives 800 ≤ 1000 and is skipped; seen
                                                // at 6200 ms it gives 1200 and is looked up again.
                                                // Skips do not update lastScanTime, so they never
                                                // extend the window.
                                                long now = System.currentTimeMillis();

                                                // Cooldown + Duplicate check
                                                if (value.equals(currentScannedBarcode) &&
                                                        (now - lastScanTime) <= SCAN_COOLDOWN) {
                                                    Log.d("Scanner","Skipped due to cooldown or duplicate");
                                                    continue;
                                                }

                                                // Recorded before the lookup starts, so frames
                                                // showing the same code during the lookup are
                                                // skipped within the cooldown.
                                                currentScannedBarcode = value;
                                                lastScanTime = now;


                                                // A new task per accepted code; the listener is
                                                // attached before lookupProduct so no result arrives
                                                // without a target.
                                                ProductLookupTask productLookupTask = new ProductLookupTask();
                                                productLookupTask.setProductListener(new ProductLookupTask.ProductListener() {
                                                    @Override
                                                    public void onProductFound(Product product) {
                                                        // Analysis pauses before the panel is shown so later
                                                        // frames cannot start lookups that would overwrite
                                                        // it; runOnUiThread is used because this class does
                                                        // not control the callback's thread.
                                                        isAnalyzing=false;
                                                        runOnUiThread(()->{showCustomSnackbar(product);});

                                                    }

                                                    @Override
                                                    public void onProductNotFound() {
                                                        isAnalyzing=false;
                                                        // A new Product's details are filled with fixed text
                                                        // so a missing product reaches the same panel path
                                                        // as a found one.
                                                        Product product1=new Product();
                                                        Product.ProductDetails productDetails=product1.getProduct();
                                                        productDetails.setProduct_name("Not Found");
                                                        productDetails.setBrands("Unknown");
                                                        productDetails.setGeneric_name("Unknown");


                                                        runOnUiThread(()->showCustomSnackbar(product1));
                                                    }

                                                    @Override
                                                    public void onError(Exception e) {
                                                        isAnalyzing=false;
                                                        Product product1=new Product();
                                                        Product.ProductDetails productDetails=product1.getProduct();
                                                        // The exception's toString becomes the product name
                                                        // shown in the panel.
                                                        productDetails.setProduct_name(e.toString());
                                                        productDetails.setBrands("Error");
                                                        productDetails.setGeneric_name("Error");

                                                        runOnUiThread(()->{showCustomSnackbar(product1);});

                                                    }
                                                });
                                                productLookupTask.lookupProduct(value);
                                            }
                                        }
                                    })
                                    .addOnFailureListener(e -> Log.e("Barcode", "Error scanning", e))
                                    .addOnCompleteListener(task -> imageProxy.close());
                    } catch (RuntimeException e) {
                        // If building the InputImage or calling process throws, the completion
                        // listener is never attached, so the proxy is closed here to keep frames
                        // coming before the exception is rethrown.
                        imageProxy.close();
                        throw e;
                    }
                });

                // bindToLifecycle ties the preview and analysis to this activity's lifecycle; the
                // returned Camera is what the flash button controls.
                CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
                camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageAnalysis);

            } catch (ExecutionException | InterruptedException e) {
                // Reached when the provider future fails or the wait is interrupted; the screen
                // then stays without a camera.
                Toast.makeText(this, "Error starting camera", Toast.LENGTH_SHORT).show();
                Log.e("CameraX", "Error starting camera", e);
            }
        }, ContextCompat.getMainExecutor(this));
    }

    /**
     * Only this activity's request code is handled; an empty grantResults array, as for an
     * interrupted request, counts as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_CAMERA_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCamera();
            } else {
                Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ML Kit scanner; cameraProvider is still null when permission was never
        // granted or the provider had not resolved.
        barcodeScanner.close();
        if (cameraProvider != null) {
            cameraProvider.unbindAll();
        }
    }

    private boolean isValidBarcode(String barcode) {
        // Checks length only, matching 12-character UPC-A and 13-character EAN-13 values;
        // characters are not checked, so any 12- or 13-character string passes, while an 8-digit
        // code is rejected.
        return barcode != null && (barcode.length() == 12 || barcode.length() == 13);
    }

    /**
     * Inflates a dialog layout and fills it from the product's details; the boycott status line is
     * filled later, when the asynchronous brand check calls back.
     */
    private void showProductDialog(Product product) {
        Product.ProductDetails product_details=product.getProduct();
        View bottomSheetView = getLayoutInflater().inflate(R.layout.dialog_product_details, null);

        TextView textViewName = bottomSheetView.findViewById(R.id.textViewName);
        TextView textViewBrand = bottomSheetView.findViewById(R.id.textViewBrand);
        TextView textViewDescription = bottomSheetView.findViewById(R.id.textViewDescription);
        TextView textViewQuantity = bottomSheetView.findViewById(R.id.textViewQuantity);
        ImageView imageViewProduct = bottomSheetView.findViewById(R.id.imageViewProduct);

        Button buttonDismiss = bottomSheetView.findViewById(R.id.buttonDismiss);

        TextView textViewStatus = bottomSheetView.findViewById(R.id.textViewstatus);

        textViewName.setText(product_details.getName());
        textViewBrand.setText("Brand: " + product_details.getBrand());
        textViewDescription.setText("Description: " + product_details.getDescription());
        textViewQuantity.setText("Quantity: " + product_details.getQuantity());
        new BdNaashSearch().checkBrandStatus(this, product_details.getBrand(), new BdNaashSearch.BrandCheckCallback() {
            @Override
            public void onResult(String status) {
                // Any status other than the two known strings, including "ERROR", shows the error
                // line.
                switch (status) {
                    case "BOYCOTTED":
                        textViewStatus.setText("Status : \u26A0\uFE0F This brand is boycotted.");
                        break;
                    case "NOT_BOYCOTTED":
                        textViewStatus.setText("Status : \u2705 This brand is NOT boycotted.");
                        break;
                    case "ERROR":
                    default:
                        textViewStatus.setText("Status : \u274C Error checking brand.");
                        break;
                }
            }
        });

        String imageUrl = product_details.getImageUrl();
        // A non-empty URL is loaded by Glide with a grey placeholder and a cross-fade; an empty
        // one shows the local barcode icon instead.
        if (!imageUrl.isEmpty()) {
            Glide.with(this)
                    .load(imageUrl)
                    .placeholder(new ColorDrawable(0xFFDDDDDD))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageViewProduct);
        } else {
            imageViewProduct.setImageResource(R.drawable.barcode_scanner_24px);
        }


        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(bottomSheetView)
                .create();

        // The listener is set after create because it needs the dialog it dismisses.
        buttonDismiss.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    /**
     * Reuses one panel in the activity layout for every result; its views are looked up on each
     * call and its dismiss listener is replaced each time.
     */
    private void showCustomSnackbar(Product product) {
        Product.ProductDetails productDetails=product.getProduct();
        // Show container
        FrameLayout snackbar = findViewById(R.id.customSnackbar);
        snackbar.setVisibility(View.VISIBLE);

        // Set data
        TextView textViewBrand = findViewById(R.id.textViewBrand);

        FloatingActionButton buttonDismiss = findViewById(R.id.buttonDismiss);
        buttonDismiss.setOnClickListener(v -> {
            // Slides the panel down by its own height; setFillAfter keeps it in that end position
            // until onAnimationEnd hides it.
            TranslateAnimation slideOut = new TranslateAnimation(
                    0, 0, 0, snackbar.getHeight()
            );
            slideOut.setDuration(300);
            slideOut.setFillAfter(true);
            slideOut.setAnimationListener(new Animation.AnimationListener() {
                @Override public void onAnimationStart(Animation animation) {}
                @Override public void onAnimationRepeat(Animation animation) {}
                @Override
                public void onAnimationEnd(Animation animation) {
                    // Scanning resumes only once the slide-out ends, so frames arriving during the
                    // animation are still dropped.
                    snackbar.setVisibility(View.GONE);
                    isAnalyzing = true; // Resume scanner
                }
            });

            snackbar.startAnimation(slideOut);
        });
        ImageView imageViewProduct=findViewById(R.id.imageViewProduct);
        //Set brand
        new BdNaashSearch().checkBrandStatus(BoycottScanner.this, productDetails.getBrand(), new BdNaashSearch.BrandCheckCallback() {
            @Override
            public void onResult(String s) {
                switch (s) {
                    case "BOYCOTTED":
                        textViewBrand.setText(productDetails.getBrand()+" is in the BOYCOTT list according to bdnaash.com");

                        Glide.with(BoycottScanner.this).load(R.drawable.boycott).placeholder(new ColorDrawable(0xFFDDDDDD))
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(imageViewProduct);

                        break;
                    case "NOT_BOYCOTTED":
                        textViewBrand.setText(productDetails.getBrand()+" is NOT IN THE BOYCOTT list according to bdnaash.com");
                        Glide.with(BoycottScanner.this)
                                .load(R.drawable.safe)
                                .placeholder(new ColorDrawable(0xFFDDDDDD))
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(imageViewProduct);

                        break;
                    case "ERROR":
                    default:
                        textViewBrand.setText("According to bdnaash.com, "+productDetails.getBrand()+" is NOT IN THE LIST/UNKNOWN.");
                        break;
                }
            }
        });



        // Starts offset by the panel's current height and moves to its resting place over 300 ms.
        TranslateAnimation slideUp = new TranslateAnimation(
                0, 0, snackbar.getHeight(), 0
        );
        slideUp.setDuration(300);
        slideUp.setFillAfter(true);


        snackbar.startAnimation(slideUp);
    }

    /**
     * Shows the same panel as showCustomSnackbar for a typed brand; it does not clear isAnalyzing
     * when shown, but dismissing it sets isAnalyzing to true like the scan panel does.
     */
    public void notifyuser(String brand) {
        // Show container
        FrameLayout snackbar = findViewById(R.id.customSnackbar);
        snackbar.setVisibility(View.VISIBLE);

        // Set data
        TextView textViewBrand = findViewById(R.id.textViewBrand);

        FloatingActionButton buttonDismiss = findViewById(R.id.buttonDismiss);
        buttonDismiss.setOnClickListener(v -> {
            TranslateAnimation slideOut = new TranslateAnimation(
                    0, 0, 0, snackbar.getHeight()
            );
            slideOut.setDuration(300);
            slideOut.setFillAfter(true);
            slideOut.setAnimationListener(new Animation.AnimationListener() {
                @Override public void onAnimationStart(Animation animation) {}
                @Override public void onAnimationRepeat(Animation animation) {}
                @Override
                public void onAnimationEnd(Animation animation) {
                    snackbar.setVisibility(View.GONE);
                    isAnalyzing = true; // Resume scanner
                }
            });

            snackbar.startAnimation(slideOut);
        });
        ImageView imageViewProduct=findViewById(R.id.imageViewProduct);
        //Set brand
        new BdNaashSearch().checkBrandStatus(BoycottScanner.this, brand, new BdNaashSearch.BrandCheckCallback() {
            @Override
            public void onResult(String s) {
                switch (s) {
                    case "BOYCOTTED":
                        textViewBrand.setText(brand+" is in the BOYCOTT list according to bdnaash.com");

                        Glide.with(BoycottScanner.this).load(R.drawable.boycott).placeholder(new ColorDrawable(0xFFDDDDDD))
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(imageViewProduct);

                        break;
                    case "NOT_BOYCOTTED":
                        textViewBrand.setText(brand+" is NOT IN THE BOYCOTT list according to bdnaash.com");
                        Glide.with(BoycottScanner.this)
                                .load(R.drawable.safe)
                                .placeholder(new ColorDrawable(0xFFDDDDDD))
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(imageViewProduct);

                        break;
                    case "ERROR":
                    default:
                        textViewBrand.setText("According to bdnaash.com, "+brand+" is NOT IN THE LIST/UNKNOWN.");
                        break;
                }
            }
        });



        TranslateAnimation slideUp = new TranslateAnimation(
                0, 0, snackbar.getHeight(), 0
        );
        slideUp.setDuration(300);
        slideUp.setFillAfter(true);


        snackbar.startAnimation(slideUp);
    }

    //Function to fetch product info of the barcode
  private void lookupProductInfo(String query, TextView resultTextView) {
      // Builds a Retrofit client with a Gson converter on every call; enqueue runs the request
      // asynchronously, and each outcome writes exactly one message to resultTextView.
      Retrofit retrofit = new Retrofit.Builder()
              .baseUrl("https://www.barcodesdatabase.org/ ")
              .addConverterFactory(GsonConverterFactory.create())
              .build();

      BarcodeApi api = retrofit.create(BarcodeApi.class);

      Call<BarcodeResponse> call = api.getProductByBarcode(query);
      call.enqueue(new Callback<BarcodeResponse>() {
          @Override
          public void onResponse(Call<BarcodeResponse> call, Response<BarcodeResponse> response) {
              if (response.isSuccessful()) {
                  BarcodeResponse body = response.body();
                  if (body != null) {
                      JSONObject product = body.getProduct();
                      if (product != null) {
                          try {
                              // getString throws when "name" is absent, which the catch turns into
                              // the parse-error message; the other fields use optString with
                              // defaults.
                              String name = product.getString("name");
                              String brand = product.optString("brand", "Unknown");
                              String category = product.optString("category", "");
                              String description = product.optString("description", "");

                              // Example: name "Cola", brand missing, other fields absent gives
                              // "Product: Cola\nBrand: Unknown\nCategory: \nDescription: ".
                              String result = "Product: " + name +
                                      "\nBrand: " + brand +
                                      "\nCategory: " + category +
                                      "\nDescription: " + description;

                              runOnUiThread(() -> resultTextView.setText(result));

                          } catch (Exception e) {
                              e.printStackTrace();
                              runOnUiThread(() -> resultTextView.setText("Error parsing product data."));
                          }
                      } else {
                          runOnUiThread(() -> resultTextView.setText("Product not found."));
                      }
                  } else {
                      runOnUiThread(() -> resultTextView.setText("No data returned."));
                  }
              } else {
                  // A non-2xx status shows the same text as an empty body.
                  runOnUiThread(() -> resultTextView.setText("No data returned."));
              }
          }

          @Override
          public void onFailure(Call<BarcodeResponse> call, Throwable t) {
              // Called for transport-level failures such as no connection, where no HTTP response
              // was received.
              runOnUiThread(() -> resultTextView.setText("Network error: " + t.getMessage()));
          }
      });
  }



}
