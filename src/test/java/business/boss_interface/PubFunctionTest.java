/*
 * Checks PubFunction's row sorters on small string tables by comparing one column after sorting;
 * the column helper is also used by SysMgrTest.
 */
package business.boss_interface;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class PubFunctionTest {

	//第iCol列的值
	static String[] column(String[][] aaInfo, int iCol) {
		// Takes the values by reference; a row shorter than iCol + 1 throws.
		String[] aValue = new String[aaInfo.length];
		for (int i = 0; i < aaInfo.length; i++) {
			aValue[i] = aaInfo[i][iCol];
		}
		return aValue;
	}

	@Test
	public void sortByNumberCountsUnparsableAsZero() {
		// The expected orders treat "x" as 0: ascending gives c(0), b(9), a(10) and descending the
		// reverse, so values compare as numbers, not as text.
		String[][] aaInfo = {{"a", "10"}, {"b", "9"}, {"c", "x"}};
		assertArrayEquals(new String[] {"c", "b", "a"}, column(PubFunction.sortByNumber(aaInfo, 1, true), 0));
		assertArrayEquals(new String[] {"a", "b", "c"}, column(PubFunction.sortByNumber(aaInfo, 1, false), 0));
	}

	@Test
	public void sortByChrOrdersByCharactersThenLength() {
		// Ascending a, ab, b means characters are compared first, and a prefix sorts ahead of the
		// longer string.
		String[][] aaInfo = {{"b"}, {"ab"}, {"a"}};
		assertArrayEquals(new String[] {"a", "ab", "b"}, column(PubFunction.sortByChr(aaInfo, 0, true), 0));
		assertArrayEquals(new String[] {"b", "ab", "a"}, column(PubFunction.sortByChr(aaInfo, 0, false), 0));
	}

	@Test
	public void sortByDateReadsBothFormatsAndPutsUnparsableFirst() {
		String[][] aaInfo = {{"2020-01-02"}, {"2020-01-01 12:00:00"}, {"2019-12-31 23:59:59"}};
		assertArrayEquals(new String[] {"2019-12-31 23:59:59", "2020-01-01 12:00:00", "2020-01-02"},
				column(PubFunction.sortByDate(aaInfo, 0, true), 0));
		assertEquals("2020-01-02", PubFunction.sortByDate(aaInfo, 0, false)[0][0]);
		// Hour 25 cannot be parsed, and the expected ascending order puts that row ahead of the
		// valid date.
		String[][] aaBad = {{"2020-01-02"}, {"2020-01-01 25:00:00"}};
		assertArrayEquals(new String[] {"2020-01-01 25:00:00", "2020-01-02"}, column(PubFunction.sortByDate(aaBad, 0, true), 0));
	}

	@Test
	public void columnPastTheRowReturnsTheInput() {
		String[][] aaInfo = {{"2", "b"}, {"1", "a"}};
		// Column 2 lies past the two-column rows, and the very same array object is expected back,
		// not a copy.
		assertSame(aaInfo, PubFunction.sortByNumber(aaInfo, 2, true));
	}
}
