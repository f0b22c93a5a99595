/*
 * An empty AppCompatActivity that adds no layout or behaviour of its own.
 */
package rw.afrikastream.afrikastream.ui.camera

import androidx.appcompat.app.AppCompatActivity

class CameraActivity : AppCompatActivity()
