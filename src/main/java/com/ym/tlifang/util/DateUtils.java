/*
 * Date helpers that extend commons-lang3 DateUtils, so its parse, add and truncate methods are
 * callable here directly; the java.util.Date helpers delegate to it, while the string-based ones
 * use java.time and exchange "yyyy-MM-dd" or "yyyy-MM" text.
 */
package com.ym.tlifang.util;

import java.text.ParseException;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.time.DateFormatUtils;

/**
 * 日期工具, 日期运算交给 commons-lang3 的 DateUtils
 */
public class DateUtils extends org.apache.commons.lang3.time.DateUtils {

    /**
     * start 到 end 的每一天, 包含两端
     */
    public static List<Date> getBetweenDates(Date start, Date end) {
        List<Date> dates = new ArrayList<Date>();
        // Steps one day at a time and keeps start's time of day: 10:00 on day 1 up to 09:00 on day
        // 3 gives days 1 and 2 only; a start after end gives an empty list.
        for (Date date = start; !date.after(end); date = addDays(date, 1)) {
            dates.add(date);
        }
        return dates;
    }

    public static boolean sameMonth(Date date, Date other) {
        // Truncating both dates to the month keeps the year, so January of two different years is
        // not the same month.
        return truncatedEquals(date, other, Calendar.MONTH);
    }

    /**
     * "yyyy-MM-dd" 或月份 "yyyy-MM"
     */
    public static Date parseDate(String dateStr) throws ParseException {
        // Patterns are tried in order and strictly: "2024-03" becomes March 1 at midnight, while
        // "2024-02-30" throws ParseException.
        return parseDateStrictly(dateStr, "yyyy-MM-dd", "yyyy-MM");
    }

    /**
     * start <= date <= end
     */
    public static boolean isEffectiveDate(Date date, Date start, Date end) {
        return !date.before(start) && !date.after(end);
    }

    public static Date addDateNum(Date date, int days) {
        return addDays(date, days);
    }

    public static Date addDateWeek(Date date, int weeks) {
        return addWeeks(date, weeks);
    }

    public static Date addDateMonth(Date date, int months) {
        return addMonths(date, months);
    }

    public static Date addDateYear(Date date, int years) {
        return addYears(date, years);
    }

    public static Date addDateHour(Date date, int hours) {
        return addHours(date, hours);
    }

    public static Date addDateMinute(Date date, int minutes) {
        return addMinutes(date, minutes);
    }

    /**
     * type "day": "yyyy-MM-dd", 否则月份 "yyyy-MM"
     */
    public static String getYearMonthStr(Date date, String type) {
        return DateFormatUtils.format(date, "day".equals(type) ? "yyyy-MM-dd" : "yyyy-MM");
    }

    /**
     * [月份 "yyyy-MM", 该月天数]
     */
    public static List<Object> monthAndDayTime(String dateStr) {
        // Only the first seven characters are read, so "2024-02-15" gives ["2024-02", 29]; shorter
        // input throws StringIndexOutOfBoundsException.
        YearMonth month = YearMonth.parse(dateStr.substring(0, 7));
        return Arrays.<Object>asList(month.toString(), month.lengthOfMonth());
    }

    public static boolean isLastDayOfMonth(Date date) {
        // Adding one day reaches day 1 only from a month's last day: Feb 28 2023 gives true, Feb
        // 28 2024 gives false.
        return toCalendar(addDays(date, 1)).get(Calendar.DAY_OF_MONTH) == 1;
    }

    /**
     * dateStr 之后 num 天 (type "day") 或 num 个月的日期 "yyyy-MM-dd"
     */
    public static String getfowardDateStr(String dateStr, int num, String type) {
        LocalDate date = LocalDate.parse(dateStr);
        // plusMonths clamps to the month's end: "2024-01-31" plus 1 month gives "2024-02-29"; a
        // negative num moves back.
        return ("day".equals(type) ? date.plusDays(num) : date.plusMonths(num)).toString();
    }

    /**
     * dateStr 所在月之后第 num 个月的第一天 "yyyy-MM-dd"
     */
    public static String getMonthBegin(String dateStr, int num) {
        // Moving to day 1 before adding months avoids clamping: "2024-01-31" with num 1 gives
        // "2024-02-01", and num 0 gives the same month's first day.
        return LocalDate.parse(dateStr).withDayOfMonth(1).plusMonths(num).toString();
    }
}
