// Stand-in for the charts SDK, written from its callers.
package com.zoho.charts.model.datasetoption;

import com.zoho.charts.shape.Renderer.IShapeRenderer;

/** Per data set drawing options; a renderer set here draws the set's shapes. */
public abstract class IDataSetOption {
    public IShapeRenderer shapeRenderer;
}
