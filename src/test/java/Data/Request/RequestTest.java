/*
 * Checks Request.GBKRequest decoding and the Com lookup helpers on mocked parameters.
 */
package Data.Request;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class RequestTest {
	
	@Test
	public void gbkRequestDecodesAndMarksQuotes() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		// The container's form: GBK bytes read as ISO-8859-1, which GBKRequest turns back into the
		// name.
		request.addParameter("name", new String("王小明".getBytes("GBK"), "ISO-8859-1"));
		// &lt;, &gt without its semicolon, and &amp; are all decoded; the apostrophe becomes @@@@.
		request.addParameter("memo", "&lt;!--it's--&gt&amp;nbsp;");
		assertEquals("王小明", Request.GBKRequest("name", request));
		assertEquals("<!--it@@@@s-->&nbsp;", Request.GBKRequest("memo", request));
		// A missing parameter yields "", not null.
		assertEquals("", Request.GBKRequest("missing", request));
		// EncodeHtml writes &gt with no trailing semicolon.
		assertEquals("&lt;!--a--&gt", Request.EncodeHtml("<!--a-->"));
	}
	
	@Test(expected = Exception.class)
	public void gbkRequestNeedsARequest() throws Exception {
		Request.GBKRequest("name", null);
	}
	
	@Test
	public void comLookups() {
		String[][] arr = {{"Status", "1"}, {"user", "admin"}};
		// The first column is matched regardless of case, and the row index is returned; -1 means
		// not found, or a null array.
		assertEquals(1, Com.StrInArr2(arr, "USER"));
		assertEquals(-1, Com.StrInArr2(arr, "none"));
		assertEquals(-1, Com.StrInArr2(null, "user"));
		assertEquals("Status", Com.StrInArr(arr, "status")[0]);
		assertEquals(null, Com.StrInArr(arr, "none"));
		// Only characters special in regular expressions are escaped: "-" gets a backslash and ";"
		// is left alone.
		assertEquals("\\-", Com.ChangeRegular("-"));
		assertEquals(";", Com.ChangeRegular(";"));
	}
}
