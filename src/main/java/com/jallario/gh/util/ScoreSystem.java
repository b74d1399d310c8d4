/*
 * Turns one measurement record into a rating word, a score and three detail levels.
 * describePerformance clears the shared list and map, then, depending on the record's
 * getSportCalorie mode, either runs computeScore on four readings or calls a single band scorer
 * directly. computeScore works out a deviation score from age and sex baselines and the alarm
 * limits in UserPrefs. It then calls the matching band scorer so that details gains a level, and
 * appends a coarse level to levels. describePerformance later reads positions in levels, so the
 * order of those calls matters, while scoreFor is a separate static lookup by item, sex and value.
 */
package com.jallario.gh.util;

import android.content.Context;

import com.jallario.gh.R;
import com.jallario.gh.base.TraceLog;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.MonitorDataBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreSystem {

	/**
	 * Used for string resources and UserPrefs lookups. It is null after the no-argument
	 * constructor, so describePerformance and computeScore need the Context constructor.
	 */
	private Context context;

	private List scores = new ArrayList();
	/**
	 * Filled by recordLevel in call order: in mode 1, indices 0 to 3 match rate, oxygen, low and
	 * high, and in mode 5, indices 0 and 1 match low and high.
	 */
	private List levels = new ArrayList(); // 1、2、3 优秀、良好、及格
	/**
	 * Keys 3, 4 and 5 hold band levels from getItem3Score, getItem4Score and the larger of
	 * getItem6Score and getItem5Score. A key never written appears as the text null in the result
	 * string.
	 */
	private Map details = new HashMap();

	public ScoreSystem(Context context) {
		this.context = context;
	}

	public ScoreSystem() {
	}

	/**
	 * 对本次采集的数据进行打分
	 * @param dataBean
	 * @return 结果格式:评价词-分数,详情3-详情4-详情5
	 */
	public String describePerformance(MonitorDataBean dataBean) {
		// Clearing first matters because the index juggling on levels below assumes only this
		// call's entries, and key 5 of details keeps a maximum across calls.
		reset();
		int iValue = 0;
		switch (dataBean.getSportCalorie()) {
		case 1: {
			// These four calls must stay in this order, since each appends exactly one entry to
			// levels and the index shuffling below depends on positions 2 and 3.
			int item1Score = computeScore(1, dataBean.getMonitorRate());
			int item2Score = computeScore(2, dataBean.getMonitorOxygen());
			int item3Score = computeScore(3, dataBean.getMonitorLow());
			int item4Score = computeScore(4, dataBean.getMonitorHigh());
			int min = Math.min(item3Score, item4Score);
			// 较高分一项的等级改用另一项的等级
			if ( item3Score != min ) {
				levels.remove(2);
				levels.add(2, levels.get(2));
			}
			if ( item4Score != min ) {
				levels.remove(3);
				levels.add(3, levels.get(2));
			}
			// Example: 90, 85 and 82 average to 85 by integer division, while 90, 70 and 85 take
			// the minimum, 70.
			if ( item1Score > 80 && item2Score > 80 && min > 80 ) {
				iValue = (item1Score + item2Score + min) / 3;
			} else {
				iValue = Math.min(item1Score, Math.min(item2Score, min));
			}
			break;
		}
		// These cases call no computeScore and only the matching details key is set. Cases 3 and
		// 4 leave levels empty, and case 5 records its two levels itself.
		case 3:
			iValue = getItem3Score(dataBean.getMonitorRate());
			break;
		case 4:
			iValue = getItem4Score(dataBean.getMonitorOxygen());
			break;
		case 5:
			int item6score = getItem6Score(dataBean.getMonitorLow());
			int item5score = getItem5Score(dataBean.getMonitorHigh());
			// Here the larger of the two scores wins, unlike mode 1, which keeps the smaller of
			// low and high.
			iValue = item6score > item5score ? item6score : item5score;
			recordLevel(item6score);
			recordLevel(item5score);
			// The lower-scoring entry then takes the higher one's level; scores 60 and 80 give
			// levels [2,1], which becomes [1,1].
			if ( item6score != iValue ) {
				// After remove(0), the former index 1 sits at index 0.
				levels.remove(0);
				levels.add(0, levels.get(0));
			}
			if ( item5score != iValue ) {
				levels.remove(1);
				levels.add(1, levels.get(0));
			}
			break;
		}
		String result = "";
		// Any level 3 selects the bad word, otherwise any level 2 selects the middle one. An empty
		// list, as in modes 3 and 4 or any unmatched mode, yields the good word.
		if(levels.contains(3)){
			result = context.getString(R.string.performance_bad);
		}else if(!levels.contains(3)){
			if(levels.contains(2)){
				result = context.getString(R.string.performance_not_bad);
			}else{
				result = context.getString(R.string.performance_good);
			}
		}
		// Negative scores are clamped to 0. A result looks like word-85,0-1-3, with null for each
		// details key this mode did not set.
		return result + "-" + (iValue >= 0 ? iValue : 0) + "," +
			details.get(3) + "-" + details.get(4) + "-" + details.get(5) ;
	}

	/**
	 * 按项目、性别和数值查表返回对应的值
	 * @param scoreItem
	 * @param sex
	 * @param monitorItemValue
	 * @return 查表结果，未命中时为 null
	 */
	public static Object scoreFor(int scoreItem, String sex, String monitorItemValue) {
		Integer integer = null;
		// A non-numeric string makes Integer.valueOf throw NumberFormatException before any
		// lookup. Example for item 3 with sex "1": value 45 falls in the 40 to 49 band and returns
		// 81.
		int monitorValue = Integer.valueOf(monitorItemValue);

		// For items 1, 3 and 4 each band includes its lower bound and excludes its upper one. Item
		// 2 gives 100 for any value. For items 3 and 4, values of 70 and above leave
		// null. sex must be non-null, and anything other than "1"
		// uses the second table. An unknown item returns 80.
		switch (scoreItem) {
		case 1:
			if ( sex.equals("1") ) {
				if ( monitorValue < 20 ) {
					integer = 75;
				} else if ( monitorValue >= 20 && monitorValue < 30 ) {
					integer = 75;
				} else if ( monitorValue >= 30 && monitorValue < 50 ) {
					integer = 75;
				} else {
					integer = 70;
				}
			} else {
				if ( monitorValue < 20 ) {
					integer = 73;
				} else if ( monitorValue >= 20 && monitorValue < 30 ) {
					integer = 73;
				} else if ( monitorValue >= 30 && monitorValue < 50 ) {
					integer = 73;
				} else {
					integer = 72;
				}
			}
			break;
		case 2:
			if ( sex.equals("1") ) {
				if ( monitorValue < 20 ) {
					integer = 100;
				} else if ( monitorValue > 20 && monitorValue < 30 ) {
					integer = 100;
				} else if ( monitorValue > 30 && monitorValue < 50 ) {
					integer = 100;
				} else {
					integer = 100;
				}
			} else {
				if ( monitorValue < 20 ) {
					integer = 100;
				} else if ( monitorValue > 20 && monitorValue < 30 ) {
					integer = 100;
				} else if ( monitorValue > 30 && monitorValue < 50 ) {
					integer = 100;
				} else {
					integer = 100;
				}
			}
			break;
		case 3:
			if ( sex.equals("1") ) {
				if ( monitorValue < 20 ) {
					integer = 73;
				} else if ( monitorValue >= 20 && monitorValue < 30 ) {
					integer = 73;
				} else if ( monitorValue >= 30 && monitorValue < 40 ) {
					integer = 76;
				} else if ( monitorValue >= 40 && monitorValue < 50 ) {
					integer = 81;
				} else if ( monitorValue >= 50 && monitorValue < 60 ) {
					integer = 84;
				} else if ( monitorValue >= 60 && monitorValue < 70 ) {
					integer = 86;
				}
			} else {
				if ( monitorValue < 20 ) {
					integer = 70;
				} else if ( monitorValue >= 20 && monitorValue < 30 ) {
					integer = 71;
				} else if ( monitorValue >= 30 && monitorValue < 40 ) {
					integer = 74;
				} else if ( monitorValue >= 40 && monitorValue < 50 ) {
					integer = 78;
				} else if ( monitorValue >= 50 && monitorValue < 60 ) {
					integer = 80;
				} else if ( monitorValue >= 60 && monitorValue < 70 ) {
					integer = 83;
				}
			}
			break;
		case 4:
			if ( sex.equals("1") ) {
				if ( monitorValue < 20 ) {
					integer = 115;
				} else if ( monitorValue >= 20 && monitorValue < 30 ) {
					integer = 115;
				} else if ( monitorValue >= 30 && monitorValue < 40 ) {
					integer = 117;
				} else if ( monitorValue >= 40 && monitorValue < 50 ) {
					integer = 124;
				} else if ( monitorValue >= 50 && monitorValue < 60 ) {
					integer = 134;
				} else if ( monitorValue >= 60 && monitorValue < 70 ) {
					integer = 140;
				}
			} else {
				if ( monitorValue < 20 ) {
					integer = 110;
				} else if ( monitorValue >= 20 && monitorValue < 30 ) {
					integer = 110;
				} else if ( monitorValue >= 30 && monitorValue < 40 ) {
					integer = 114;
				} else if ( monitorValue >= 40 && monitorValue < 50 ) {
					integer = 122;
				} else if ( monitorValue >= 50 && monitorValue < 60 ) {
					integer = 134;
				} else if ( monitorValue >= 60 && monitorValue < 70 ) {
					integer = 140;
				}
			}
			break;
		default:
			integer = 80;
		}
		// The boxed Integer is returned as Object, so callers must check for null before unboxing
		// it.
		return integer;
	}

	// 打分，并在 details 第 5 项中保留较大的等级
	public int getItem6Score(int val) {
		int score = 0;
		int level = -1;
		// Bands run outward from 60 to 89 (score 80, level 0): lower values take the odd levels 1,
		// 3 and 5, higher values the even levels 2, 4 and 6. Example: 95 gives score 60 and level
		// 2.
		if ( val >= 60 && val < 90 ) {
			score = 80;
			level = 0;
		} else if (val >= 50 && val < 60) {
			score = 60;
			level = 1;
		} else if (val >= 90 && val < 100) {
			score = 60;
			level = 2;
		} else if ( val >= 45 && val < 50) {
			score = 40;
			level = 3;
		} else if ( val >= 100 && val < 105) {
			score = 40;
			level = 4;
		} else if (val < 45) {
			score = 20;
			level = 5;
		} else if (val >= 105) {
			score = 20;
			level = 6;
		} else {
			score = 0;
		}
		// Key 5 is shared with getItem5Score, so after both run in mode 5 it holds the larger
		// level; levels 2 then 4 leave 4.
		if(!details.containsKey(5) || ((int) details.get(5)) < level){
			details.put(5, level);
		}
		return score;
	}

	// 打分，并在 details 第 5 项中保留较大的等级
	public int getItem5Score(int val) {
		int score = 0;
		int level = -1;
		// Same pattern centred on 90 to 139: 145 scores 60 with level 2, and 77 scores 40 with
		// level 3.
		if ( val >= 90 && val < 140 ) {
			score = 80;
			level = 0;
		}else if (val >= 80 && val < 90) {
			score = 60;
			level = 1;
		} else if (val >= 140 && val < 150) {
			score = 60;
			level = 2;
		}else if ( val >= 75 && val < 80) {
			score = 40;
			level = 3;
		} else if (val >= 150 && val < 155) {
			score = 40;
			level = 4;
		} else if (val < 75) {
			score = 20;
			level = 5;
		} else if (val >= 155) {
			score = 20;
			level = 6;
		} else {
			score = 0;
		}
		// Same max rule as getItem6Score, so the order in which the two are called does not change
		// the stored level.
		if(!details.containsKey(5) || ((int) details.get(5)) < level){
			details.put(5, level);
		}
		return score;
	}

	public int getItem4Score(int iVal) {
		int score = 0;
		int level = -1;
		// Only 80 to 100 fall in a band. Anything else scores 0 and stores level -1. The levels
		// used here skip 2 and 4.
		if ( iVal >= 94 && iVal <= 100 ) {
			score = 80;
			level = 0;
		} else if (iVal >= 90 && iVal < 94) {
			score = 60;
			level = 1;
		} else if (iVal >= 86 && iVal < 90) {
			score = 40;
			level = 3;
		} else if (iVal >= 80  && iVal < 86) {
			score = 20;
			level = 5;
		} else {
			score = 0;
		}
		// Unlike key 5, this put overwrites, so the last call wins.
		details.put(4, level);
		return score;
	}

	public int getItem3Score(int iVal) {
		int score = 0;
		int level = -1;
		// The best band is 60 to 99. Example: 57 scores 60 with level 1, and 108 scores 40 with
		// level 4.
		if ( iVal >= 60 && iVal < 100) {
			score = 80;
			level = 0;
		} else if (iVal >= 55 && iVal < 60) {
			score = 60;
			level = 1;
		} else if (iVal >= 100 && iVal < 105) {
			score = 60;
			level = 2;
		} else if (iVal >= 50 && iVal < 55) {
			score = 40;
			level = 3;
		} else if (iVal >= 105 && iVal < 110) {
			score = 40;
			level = 4;
		} else if(iVal < 50){
			score = 20;
			level = 5;
		} else if(iVal >= 110){
			score = 20;
			level = 6;
		} else {
			score = 0;
		}
		// Overwrites key 3 on every call rather than keeping a maximum.
		details.put(3, level);
		return score;
	}

	/**
	 * Example: 75 maps to level 2 and 40 to level 3. Negative scores from computeScore also map to
	 * 3.
	 */
	public void recordLevel(int score){
		int level = 3;
		if(score >= 80){
			level = 1;
		} else if (score >= 60 && score < 80){
			level = 2;
		}
		levels .add(level);
	}

	/**
	 * Must run before each evaluation, which describePerformance does itself. Callers that use
	 * computeScore directly keep appending to levels until this is called.
	 */
	public void reset(){
		scores.clear();
		levels.clear();
		details.clear();
	}

	public int computeScore(int item, int val) {
		int baseVal = 0; //基准值
		float perScore = 20;
		float extraVal = 0;
		int range = 0;
		// Age and sex are read from UserPrefs on every call. A sex other than 1 or 2 leaves every
		// factor at 0, so the cost is 0 and the method returns 100.
		int age = Integer.valueOf(UserPrefs.getInstance(context).getCurrentAge());
		int sex = UserPrefs.getInstance(context).getCurrentSex();
		switch (sex){
			case 1:
				switch (item){
					case 1:
						if ( age < 30 ) {
							baseVal = 75;
						} else if ( age >= 30 && age < 50 ) {
							baseVal = 70;
						} else {
							baseVal = 70;
						}
						// range is the distance from the baseline to the alarm limit on the side
						// where val lies, and perScore spreads 20 points across it. A zero range
						// leaves perScore at its initial 20.
						if(val > baseVal){
							range = Math.abs(baseVal - UserPrefs.getInstance(context).getRateAlarmMax());
							if (range != 0) {
								perScore = (float) (20.0 / Math.abs(baseVal - UserPrefs.getInstance(context).getRateAlarmMax()));
							}
						} else {
							range = Math.abs(baseVal - UserPrefs.getInstance(context).getRateAlarmMin());
							if (range != 0) {
								perScore = (float) (20.0 / Math.abs(baseVal - UserPrefs.getInstance(context).getRateAlarmMin()));
							}
						}
						extraVal = 2;
						break;
					case 2:
						// For sex 1, oxygen measures range against the stored maximum only, with a
						// fixed baseline of 100.
						range = Math.abs(100 - UserPrefs.getInstance(context).getOxygenAlarmMax());
						if (range != 0) {
							perScore = (float) (20.0 / Math.abs(100 - UserPrefs.getInstance(context).getOxygenAlarmMax()));
						}
						baseVal = 100;
						extraVal = (float) 3.3;
						break;
					case 3:
						if ( age <= 20 ) {
							baseVal = 73;
						} else if ( age > 20 && age <= 25 ) {
							baseVal = 73;
						} else if ( age > 25 && age <= 30) {
							baseVal = 75;
						} else if ( age > 30 && age <= 35) {
							baseVal = 76;
						} else if ( age > 35 && age <= 40) {
							baseVal = 80;
						} else if ( age > 40 && age <= 45) {
							baseVal = 81;
						} else if ( age > 45 && age <= 50) {
							baseVal = 82;
						} else if ( age > 50  && age <= 55 ) {
							baseVal = 84;
						} else if ( age > 55 && age <= 60) {
							baseVal = 84;
						} else {
							baseVal = 86;
						}
						if(val > baseVal){
							range = Math.abs(baseVal - UserPrefs.getInstance(context).getLowAlarmMax());
							if (range != 0) {
								perScore = (float) (20.0 / Math.abs(baseVal - UserPrefs.getInstance(context).getLowAlarmMax()));
							}
						} else {
							range = Math.abs(baseVal - UserPrefs.getInstance(context).getLowAlarmMin());
							if (range != 0) {
								perScore = (float) (20.0 / Math.abs(baseVal - UserPrefs.getInstance(context).getLowAlarmMin()));
							}
						}
						extraVal = (float) 2.7;
						break;
					case 4:
						if ( age <= 20 ) {
							baseVal = 115;
						} else if ( age > 20 && age <= 25 ) {
							baseVal = 115;
						} else if ( age > 25 && age <= 30) {
							baseVal = 115;
						} else if ( age > 30 && age <= 35) {
							baseVal = 117;
						} else if ( age > 35 && age <= 40) {
							baseVal = 120;
						} else if ( age > 40 && age <= 45) {
							baseVal = 124;
						} else if ( age > 45 && age <= 50) {
							baseVal = 128;
						} else if ( age > 50  && age <= 55 ) {
							baseVal = 134;
						} else if ( age > 55 && age <= 60) {
							baseVal = 137;
						} else {
							baseVal = 140;
						}
						if(val > baseVal){
							range = Math.abs(baseVal - UserPrefs.getInstance(context).getHighAlarmMax());
							if (range != 0) {
								perScore = (float) (20.0 / Math.abs(baseVal - UserPrefs.getInstance(context).getHighAlarmMax()));
							}
						} else {
							range = Math.abs(baseVal - UserPrefs.getInstance(context).getHighAlarmMin());
							if (range != 0) {
								perScore = (float) (20.0 / Math.abs(baseVal - UserPrefs.getInstance(context).getHighAlarmMin()));
							}
						}
						extraVal = 2;
						break;
					default:
						extraVal = 0;
						perScore = 0;
						baseVal = 0;
						break;
				}
				break;
			case 2:
				switch (item){
					case 1:
						if ( age < 30 ) {
							baseVal = 73;
						} else if ( age >= 30 && age < 50 ) {
							baseVal = 72;
						} else {
							baseVal = 69;
						}
						if(val > baseVal){
							range = Math.abs(baseVal - UserPrefs.getInstance(context).getRateAlarmMax());
							if (range != 0) {
								perScore = (float) (20.0 / Math.abs(baseVal - UserPrefs.getInstance(context).getRateAlarmMax()));
							}
						} else {
							range = Math.abs(baseVal - UserPrefs.getInstance(context).getRateAlarmMin());
							if (range != 0) {
								perScore = (float) (20.0 / Math.abs(baseVal - UserPrefs.getInstance(context).getRateAlarmMin()));
							}
						}
						extraVal = 2;
						break;
					// For sex 2, oxygen never sets range, so it stays 0 and every point away from
					// 100 costs extraVal: 95 gives (int)(5 times 3.3) = 16, returning 84.
					case 2:
						if ( age < 30 ) {
							baseVal = 100;
						} else if ( age >= 30 && age < 50 ) {
							baseVal = 100;
						} else {
							baseVal = 100;
						}
						extraVal = (float) 3.3;
						break;
					case 3:
						if ( age <= 20 ) {
							baseVal = 70;
						} else if ( age > 20 && age <= 25 ) {
							baseVal = 71;
						} else if ( age > 25 && age <= 30) {
							baseVal = 73;
						} else if ( age > 30 && age <= 35) {
							baseVal = 74;
						} else if ( age > 35 && age <= 40) {
							baseVal = 77;
						} else if ( age > 40 && age <= 45) {
							baseVal = 78;
						} else if ( age > 45 && age <= 50) {
							baseVal = 79;
						} else if ( age > 50  && age <= 55 ) {
							baseVal = 80;
						} else if ( age > 55 && age <= 60) {
							baseVal = 82;
						} else {
							baseVal = 83;
						}
						if(val > baseVal){
							range = Math.abs(baseVal - UserPrefs.getInstance(context).getLowAlarmMax());
							if (range != 0) {
								perScore = (float) (20.0 / Math.abs(baseVal - UserPrefs.getInstance(context).getLowAlarmMax()));
							}
						} else {
							range = Math.abs(baseVal - UserPrefs.getInstance(context).getLowAlarmMin());
							if (range != 0) {
								perScore = (float) (20.0 / Math.abs(baseVal - UserPrefs.getInstance(context).getLowAlarmMin()));
							}
						}
						extraVal = (float) 2.7;
						break;
					case 4:
						if ( age <= 20 ) {
							baseVal = 110;
						} else if ( age > 20 && age <= 25 ) {
							baseVal = 110;
						} else if ( age > 25 && age <= 30) {
							baseVal = 112;
						} else if ( age > 30 && age <= 35) {
							baseVal = 114;
						} else if ( age > 35 && age <= 40) {
							baseVal = 116;
						} else if ( age > 40 && age <= 45) {
							baseVal = 122;
						} else if ( age > 45 && age <= 50) {
							baseVal = 128;
						} else if ( age > 50  && age <= 55 ) {
							baseVal = 134;
						} else if ( age > 55 && age <= 60) {
							baseVal = 139;
						} else {
							baseVal = 140;
						}
						if(val > baseVal){
							range = Math.abs(baseVal - UserPrefs.getInstance(context).getHighAlarmMax());
							if (range != 0) {
								perScore = (float) (20.0 / Math.abs(baseVal - UserPrefs.getInstance(context).getHighAlarmMax()));
							}
						} else {
							range = Math.abs(baseVal - UserPrefs.getInstance(context).getHighAlarmMin());
							if (range != 0) {
								perScore = (float) (20.0 / Math.abs(baseVal - UserPrefs.getInstance(context).getHighAlarmMin()));
							}
						}
						extraVal = 2;
						break;
					default:
						perScore = 0;
						break;
				}
				break;
			default:
				perScore = 0;
				break;
		}


		int score = 0;
		// Within range the cost is linear; beyond it, the first range points cost 20 and each
		// further point costs extraVal. Example: base 75 and a rate maximum of 100 give range 25
		// and perScore 0.8, so 90 costs 12 (returns 88) and 110 costs 10 times 2 plus 20 = 40
		// (returns 60). A large deviation can push the cost past 100, giving a negative return.
		if(Math.abs(val - baseVal) <= range){
			score = (int)(Math.abs(val - baseVal) * perScore);
		} else {
			score = (int)((Math.abs(val - baseVal) - range) * extraVal + range * perScore);
		}
		TraceLog.logWithCaller("daitm---100 - ((int) (Math.abs(val - baseVal) * perScore))=" + (100 - score));

		// The band scorer's return value is discarded; it is called only to set details. Item 1
		// goes to key 3, item 2 to key 4, and items 3 and 4 to key 5.
		switch (item) {
			case 1:
				getItem3Score(val);
				break;
			case 2:
				getItem4Score(val);
				break;
			case 3:
				getItem6Score(val);
				break;
			case 4:
				getItem5Score(val);
				break;
		}

		// Each call appends one level, so the number and order of calls fix the positions
		// describePerformance reads.
		recordLevel(100 - score);
		return 100 - score;
	}
}
