/*
 * Recolours each camera frame through a lookup image. The fragment shader reads the source pixel,
 * then takes its red, green and blue values from three rows of a second texture, near 1/6, 1/2 and
 * 5/6 of its height, and outputs them as an opaque colour. onInit looks up the sampler locations,
 * and onInitialized queues the upload of the lookup bitmap for the GL thread. onDrawArraysPre
 * binds that texture before every draw, and onDestroy deletes it.
 */
package com.qualeza.dunkshoe.component_camera.filter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import androidx.annotation.DrawableRes;

import com.qualeza.dunkshoe.component_camera.R;
import com.qualeza.dunkshoe.module_lib.utils.ResourceUtil;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils;

public class GPUNashvilleFilter extends GPUImageFilter {

    /**
     * -1 marks an empty slot; onDrawArraysPre() stops binding at the first -1, so slots must fill from index 0.
     */
    private int[] textureIds = new int[]{-1};
    /**
     * Parallel to textureIds: entry i holds the location of the sampler named
     * inputImageTexture(i+2), filled in onInit.
     */
    private int[] inputTextureLocations = new int[]{-1};
    private int strengthLocation;

    public GPUNashvilleFilter() {
        // Example: a source red of 0.4 samples the lookup at (0.4, 0.16666) and keeps only that
        // texel's red channel.
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}", "precision lowp float;\n \n varying highp vec2 textureCoordinate;\n \n uniform sampler2D inputImageTexture;\n uniform sampler2D inputImageTexture2;\n \n void main()\n {\n     vec3 texel = texture2D(inputImageTexture, textureCoordinate).rgb;\n     texel = vec3(\n                  texture2D(inputImageTexture2, vec2(texel.r, .16666)).r,\n                  texture2D(inputImageTexture2, vec2(texel.g, .5)).g,\n                  texture2D(inputImageTexture2, vec2(texel.b, .83333)).b);\n     gl_FragColor = vec4(texel, 1.0);\n }\n");
    }

    private Bitmap loadBitmap(@DrawableRes int resId) {
        return BitmapFactory.decodeResource(ResourceUtil.context.getResources(), resId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GLES20.glDeleteTextures(textureIds.length, textureIds, 0);
        for (int i = 0; i < textureIds.length; i++) {
            // Reset so a later onDrawArraysPre() never binds texture names that were just deleted.
            textureIds[i] = -1;
        }
    }

    @Override
    protected void onDrawArraysPre() {
        super.onDrawArraysPre();
        // lookup textures are bound starting at texture unit 3
        for (int i = 0; i < textureIds.length && textureIds[i] != -1; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i + 3);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[i]);
            // The sampler uniform receives the texture unit number (slot 0 gives 3), not the
            // texture name.
            GLES20.glUniform1i(inputTextureLocations[i], i + 3);
        }
    }

    @Override
    public void onInit() {
        super.onInit();
        for (int i = 0; i < inputTextureLocations.length; i++) {
            // With i = 0 this asks for "inputImageTexture2", the shader's second sampler.
            inputTextureLocations[i] = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture" + (i + 2));
        }
        strengthLocation = GLES20.glGetUniformLocation(getProgram(), "strength");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(strengthLocation, 1.0f);
        // Deferred to the draw thread, where a GL context is current. Until it runs, slot 0 stays
        // -1 and nothing is bound. Passing -1 creates a new texture, and true lets the bitmap be
        // recycled after upload.
        runOnDraw(() ->
                textureIds[0] = OpenGlUtils.loadTexture(loadBitmap(R.drawable.filter_camera_nashville_map), -1, true));
    }
}
