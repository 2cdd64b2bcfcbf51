// Stand-in for achartengine's CategorySeries (not served here): keeps the values; as an XY series the x of value i is i + 1.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class CategorySeries {

	private final String title;
	private final List<Double> values = new ArrayList<Double>();

	public CategorySeries(String title) {
		this.title = title;
	}

	public void add(String category, double value) {
		// The category is dropped, while achartengine keeps it.
		values.add(value);
	}

	public XYSeries toXYSeries() {
		XYSeries series = new XYSeries(title);
		for (int i = 0; i < values.size(); i++)
			series.add(i + 1, values.get(i));
		return series;
	}
}
