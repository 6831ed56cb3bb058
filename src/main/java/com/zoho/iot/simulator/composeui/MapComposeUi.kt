/*
 * Shows a device's location as a Google Map inside a card. CardUiMap stacks a header over
 * ComposeMapMapMarker, which turns the string coordinates in a CurrentLocation into one marker.
 * When either coordinate is empty, it shows a map with the marker at 0,0 instead. The marker title
 * comes from getMapDevice, which checks runtime location permissions and the "isGeoLocation"
 * preference. MapMarker turns a vector drawable into a marker icon through
 * bitmapDescriptorFromVector.
 */
package com.zoho.iot.simulator.composeui

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.pixplicity.easyprefs.library.Prefs
import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.ZohoSimulator
import com.zoho.iot.simulator.permissionhandler.getLocationPermission
import com.zoho.iot.simulator.viewmodel.CurrentLocation
import com.zoho.iot.simulator.viewmodel.MainViewModel

@Composable
fun CardUiMap(mapResponse: CurrentLocation, onclick:()->Unit) {
    // The clickable modifier comes before clip and padding in the chain, so clicks register across
    // the full 250 dp card bounds, not only the padded interior.
    Card(
         modifier = Modifier
                .fillMaxWidth()
                .height(250.dp).clickable { onclick.invoke() }
                .clip(RoundedCornerShape(8.dp))
                .padding(start = 8.dp, end = 8.dp, top = 8.dp, bottom = 4.dp),
        colors = CardDefaults.cardColors(Color.White),
        elevation = CardDefaults.elevatedCardElevation(defaultElevation = 0.5.dp),
    ) {
        // The header and map are stacked and centred, and the map fills whatever height remains
        // below the header.
        Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally ,verticalArrangement = Arrangement.Center) {
            CardHeaderText(text = "Device Location", modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, end = 8.dp, top = 12.dp))
            ComposeMapMapMarker(mapResponse)
        }
    }
}
@Composable
fun CardFullUiMap(mainViewModel: MainViewModel) {
    Card(
        modifier = Modifier
            .fillMaxWidth().fillMaxHeight()
            .clip(RoundedCornerShape(8.dp))
            .padding(start = 8.dp, end = 8.dp, top = 8.dp, bottom = 4.dp),
        colors = CardDefaults.cardColors(Color.White),
        elevation = CardDefaults.elevatedCardElevation(defaultElevation = 0.5.dp)
    ) {
    }
}
@Composable
fun ComposeMapMapMarker(mapResponse:CurrentLocation) {
    val context  = LocalContext.current
    if(mapResponse.latitudeValue.isNotEmpty() && mapResponse.longitudeValue.isNotEmpty()) {

    // For example, latitude "12.97" and longitude "80.22" become LatLng(12.97, 80.22).
    val markerPosition = LatLng(
        mapResponse.latitudeValue.toDouble(),
        mapResponse.longitudeValue.toDouble()
    )

    // The saver keeps the camera across configuration changes. The initializer runs only on first
    // composition, so later coordinate changes move the marker but not the camera.
    val cameraPositionState = rememberSaveable(saver = CameraPositionState.Saver) {
        CameraPositionState().apply {
            // Zoom 10 centres the view on the marker at roughly city scale.
            this.position = CameraPosition.fromLatLngZoom(markerPosition, 10f)
        }
    }

    // Held in remembered state so the NORMAL map type persists across recompositions.
    var mapProperties by remember {
        mutableStateOf(
            MapProperties(
                mapType = MapType.NORMAL
            )
        )
    }

    // Clipping to a 12 dp rounded shape gives the map rounded corners inside the card.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 8.dp, end = 8.dp, top = 18.dp, bottom = 8.dp)
            .clip(RoundedCornerShape(12.dp)),
        contentAlignment = Alignment.TopStart

    ) {

        // Hides the toolbar, compass and my-location button and keeps only the zoom controls.
        val mapUiSettings = MapUiSettings(
            mapToolbarEnabled = false,
            compassEnabled = false,
            myLocationButtonEnabled = false,
            zoomControlsEnabled = true
        )
        // Returning false from the my-location callback leaves the button's default behaviour in
        // place.
        GoogleMap(
            cameraPositionState = cameraPositionState,
            properties = mapProperties,
            uiSettings = mapUiSettings,
            onMyLocationButtonClick = {
                false
            }
        ) {
            // Recomputed on every recomposition of the map content, so a permission or preference
            // change shows up on the next redraw.
            var mapTitle: String = getMapDevice()
            MapMarker(
                context = LocalContext.current,
                position = markerPosition,
                title = mapTitle,
                iconResourceId = R.drawable.map_icon
            )

        }
    }
}else
{
    // Fallback when a coordinate is missing: the marker sits at latitude 0, longitude 0.
    val markerPosition = LatLng(
        0.0,0.0)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 8.dp, end = 8.dp, top = 18.dp, bottom = 8.dp)
            .clip(RoundedCornerShape(12.dp)),
        contentAlignment = Alignment.TopStart

    ) {
        val mapUiSettings = MapUiSettings(
            mapToolbarEnabled = false,
            compassEnabled = false,
            myLocationButtonEnabled = false,
            zoomControlsEnabled = true
        )
        // No camera state is passed, so the map opens at the library's default camera rather than
        // at the fallback marker.
        GoogleMap(
            uiSettings = mapUiSettings
            ) {
            var mapTitle: String = getMapDevice()
            MapMarker(
                context = LocalContext.current,
                position = markerPosition,
                title = mapTitle,
                iconResourceId = R.drawable.map_icon
            )
        }
    }

}
}
// Marker title: "Permission Disable" when a location permission is missing or geolocation is switched off
fun getMapDevice(): String {
    // The requested permission set comes from getLocationPermission, and permsToRequest refers to
    // the same array.
    val perms: Array<String> = getLocationPermission()
    val permsToRequest: Array<String> = perms

    // Stops at the first permission that is not granted. An empty array skips the loop and leaves
    // the decision to the preference.
    for (perm: String in permsToRequest) {
        if (ContextCompat.checkSelfPermission(ZohoSimulator.applicationContext(), perm) != PackageManager.PERMISSION_GRANTED) {
           return "Permission Disable"
        }
    }
    // The default is true, so a preference that was never written counts as geolocation switched
    // on.
    if (Prefs.getBoolean("isGeoLocation", true)){
        return "Your Location"
    }else{
        return "Permission Disable"
    }
}
@Composable
fun MapMarker(context: Context, position: LatLng, title: String, iconResourceId: Int) {
    // The icon is null when the drawable resource cannot be loaded, and that null is handed to
    // Marker as is.
    val icon = bitmapDescriptorFromVector(context, iconResourceId)
    Marker(
                state = MarkerState(position = position),
                title = title,
                icon = icon
    )
}
fun bitmapDescriptorFromVector(context: Context, vectorResId: Int):
        BitmapDescriptor? {
        // Returns null without drawing when getDrawable finds nothing for the resource id.
        return ContextCompat.getDrawable(context, vectorResId)?.run {
            // Bounds must match the bitmap size; without them the drawable would draw into an
            // empty rectangle. A 48×48 vector yields a 48×48 bitmap.
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            val bitmap =
                Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
            draw(Canvas(bitmap))
            // Wraps the rendered pixels in a descriptor that Marker accepts as its icon.
            BitmapDescriptorFactory.fromBitmap(bitmap)
        }
    }
