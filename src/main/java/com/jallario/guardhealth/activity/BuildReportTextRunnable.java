/*
 * Fills the share report screen from a list of monitor records. It hands the indicator names and
 * each record to the activity's adapter, sets the date or range text, and writes a summary
 * counting checks and out-of-range indicators. The counts come from a comma-separated string in
 * the cache manager, kept on the activity as shareTitle. reportType picks the range and wording: 1
 * day, 2 week, 3 month, 20 year. Titles are set before records are added, and refresh at the end
 * redraws the list once.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.bean.MonitorDataBean;
import com.jallario.gh.manager.CacheManager;
import com.jallario.gh.util.TimeUtil;

import java.util.ArrayList;

 class BuildReportTextRunnable implements Runnable {

    final HealthReportShareActivity activity;
    /**
     * Records to show, each cast to MonitorDataBean; the list must be non-empty because the first
     * element is read after the loop, and get(0) throws on an empty list.
     */
    private final ArrayList records;
    
     BuildReportTextRunnable( HealthReportShareActivity activity, ArrayList arraylist )
    {
        super();
        this.activity = activity;
        records = arraylist;
    }

    public void run()
    {
    	activity.adapter.setTitles(activity.indicatorNames);
        StringBuilder titleBuilder = new StringBuilder();
        for(int i = 0; i < records.size(); i++)
        {
            // Only the last record's date part is added, with dashes turned into slashes, so
            // 'Y-M-D hh:mm' becomes 'Y/M/D'.
            if(i == records.size() - 1)
            {
                String createdAt = ((MonitorDataBean)records.get(i)).getCreatedAt();
                String date = createdAt.split(" ")[0];
                date = date.replaceAll("-", "/");
                titleBuilder.append(date);
            }
            // A daily report shows only the first space-separated token; weekly, monthly and
            // yearly reports overwrite this text further down.
            if(activity.reportType == 1)
                activity.timeText.setText(titleBuilder.toString().split(" ")[0]);
            else
                activity.timeText.setText(titleBuilder.toString());
            activity.adapter.addRecord((MonitorDataBean)records.get(i));
        }

        titleBuilder.append("-").append(((MonitorDataBean)records.get(0)).getCreatedAt());
        activity.shareTitle = CacheManager.getInstance(activity).getFatalSignal();
        StringBuilder summaryBuilder = new StringBuilder();
        // Weekly, monthly and yearly reports replace the time text with a range from one week,
        // month or year back to today, both as slash-formatted dates.
        if(activity.reportType == 2)
        {
            String today = TimeUtil.getCurrentDate().split(" ")[0];
            today = today.replaceAll("-", "/");
            String startDate = TimeUtil.getLastWeekDate().split(" ")[0];
            startDate = startDate.replaceAll("-", "/");
            activity.timeText.setText((new StringBuilder(String.valueOf(startDate))).append("-").append(today).toString());
        }
        if(activity.reportType == 3)
        {
            String today = TimeUtil.getCurrentDate().split(" ")[0];
            today = today.replaceAll("-", "/");
            String startDate = TimeUtil.getLastMonthDate().split(" ")[0];
            startDate = startDate.replaceAll("-", "/");
            activity.timeText.setText((new StringBuilder(String.valueOf(startDate))).append("-").append(today).toString());
        }
        if(activity.reportType == 20)
        {
            String today = TimeUtil.getCurrentDate().split(" ")[0];
            today = today.replaceAll("-", "/");
            String startDate = TimeUtil.getLastYearDate().split(" ")[0];
            startDate = startDate.replaceAll("-", "/");
            activity.timeText.setText((new StringBuilder(String.valueOf(startDate))).append("-").append(today).toString());
        }
        switch(activity.reportType)
        {
        case 1:
            summaryBuilder.append("今日共体检");
            break;

        case 2:
            summaryBuilder.append("本周共体检");
            break;

        case 3:
            summaryBuilder.append("本月共体检");
            break;

        case 20:
            summaryBuilder.append("本年共体检");
            break;

        default:
            break;
        }
        // The count is the record count, so three records give '...共体检3次,体检结果显示：'.
        summaryBuilder.append((new StringBuilder(String.valueOf(records.size()))).append("次,体检结果显示：").toString());
        // An all-zero signal string means every indicator stayed in range, and a single closing
        // sentence ends the summary.
        if(activity.shareTitle.equals("0,0,0,0,0"))
        {
            summaryBuilder.append("各项指标均在参考值范围内正常波动。");
            activity.summaryText.setText(summaryBuilder.toString());
        }
        else {
			String line;
			// Expects five counts in the order heart rate, blood oxygen, blood pressure, PI,
			// respiratory rate; '2,0,1,0,0' adds only the heart-rate and blood-pressure clauses,
			// and fewer than five entries would throw.
			String as[] = activity.shareTitle.split(",");
			if(!as[0].equals("0"))
			{
			    line = (new StringBuilder("心率超出参考值范围")).append(as[0]).append("次,").toString();
			    summaryBuilder.append(line);
			}
			if(!as[1].equals("0"))
			{
			    line = (new StringBuilder("血氧超出参考值范围")).append(as[1]).append("次,").toString();
			    summaryBuilder.append(line);
			}
			if(!as[2].equals("0"))
			{
			    line = (new StringBuilder("血压超出参考值范围")).append(as[2]).append("次,").toString();
			    summaryBuilder.append(line);
			}
			if(!as[3].equals("0"))
			{
			    line = (new StringBuilder("PI超出参考值范围")).append(as[3]).append("次,").toString();
			    summaryBuilder.append(line);
			}
			if(!as[4].equals("0"))
			{
			    line = (new StringBuilder("呼吸频率超出参考值范围")).append(as[4]).append("次。").toString();
			    summaryBuilder.append(line);
			}
			summaryBuilder.append("(其他)各项指标均在参考值范围内正常波动。");
			activity.summaryText.setText(summaryBuilder.toString());
		}
        activity.adapter.refresh();
    }
}
