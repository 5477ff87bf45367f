/*
 * Checks ASColumn rendering of title and data cells and how getRealValue builds a cell's text from
 * a row.
 */
package com.velvora.web;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class ASColumnTest {
	
	/**
	 * Index 2 is null, and index 4 holds "$", which a regex-based replacement would treat as
	 * special.
	 */
	private final ArrayList<String> row = new ArrayList<String>(Arrays.asList("C001", "A very long name", null, "1", "$5"));
	
	@Test
	public void titleAndCellTakeWidthCssAndHidden() throws Exception {
		ASColumn column = new ASColumn("name", "姓名");
		column.aProperty.setProperty("Css", "own");
		String[][] all = {{"Width", "80"}, {"Css", "list"}};
		// The shared setting "list" beats the column's own "own"; Width appears only because it is
		// set.
		assertEquals("<td width='80' class='list' nowrap>姓名</td>\n", column.createTitle(all, null));
		// A per-cell setting beats the shared one, and the Value setting is used as given.
		assertEquals("<td width='80' class='cell' nowrap>#9#</td>\n", column.create(all, new String[][]{{"Css", "cell"}, {"Value", "#9#"}}, row));
		// With no settings at all, the column's aProperty supplies class own and no width.
		assertEquals("<td class='own' nowrap></td>\n", column.create(null, null, row));
		// Hidden true drops the whole cell, giving "".
		assertEquals("", column.createTitle(all, new String[][]{{"Hidden", "true"}}));
		assertEquals("", column.create(null, new String[][]{{"Hidden", "true"}}, row));
	}
	
	@Test
	public void realValueReplacesCutsAndParses() throws Exception {
		ASColumn column = new ASColumn("name", "姓名");
		column.Value = "#0#:#1#:#2#";
		// Cuts the text from #1# to 6 characters: "A very long name" becomes "A very".
		column.aCut = new String[][]{{"#1#", "6"}};
		// #2# refers to the null entry and renders as empty.
		assertEquals("C001:A very:", column.getRealValue((String[][]) null, row));
		assertEquals("$5", column.getRealValue(new String[][]{{"Value", "#4#"}}, row));
		column.setObject("Parser", new String[][]{{"0", "无效"}, {"1", "有效(#0#)"}, {"$5", "#4#元"}});
		// "#4#" gives "$5", which maps to "#4#元". That result is substituted again, giving "$5元".
		assertEquals("$5元", column.getRealValue(new String[][]{{"Parser", "#4#"}}, row));
		// "#3#" gives "1", which maps to a template holding #0#, and that becomes C001.
		assertEquals("有效(C001)", column.getRealValue(new String[][]{{"Parser", "#3#"}}, row));
		// A value with no Parser entry passes through unchanged.
		assertEquals("2", column.getRealValue(new String[][]{{"Parser", "2"}}, row));
	}
}
