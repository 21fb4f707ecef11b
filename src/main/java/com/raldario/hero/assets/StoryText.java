/*
 * Stores the game's narrative as thirty-six public static arrays, part1 to part36, whose text
 * follows the plot in numeric order. Each array holds one to three Chinese narration lines
 * followed by a single-space string, so every array has at least two entries. Lines carry
 * differing runs of leading spaces that are part of the stored text. The fields are not final, so
 * any code can reassign them.
 */
package com.raldario.hero.assets;

public final class StoryText 
{
	/**
	 * Opens the story with a rumour that the old priest knows about the abyss; like every part,
	 * its last entry is the single-space string.
	 */
	public static String part1[] = 
	{
		"  听说老牧师那里有关于恐惧深渊的消息.... ", 
		" "
	};
	public static String part2[] = 
	{
		"             老牧师正在被恶魔围攻，", "        必须杀死恶魔救出老牧师.... ", " "
	};
	public static String part3[] = 
	{
		"   老牧师对艾伦述说了关于深渊的信息 ", "深渊位于大陆中心，那里充满了各种魔物....", " "
	};
	public static String part4[] = 
	{
		"  想要进入深渊必须毁灭周围的四大魔王....", " "
	};
	public static String part5[] = 
	{
		"  听完老牧师的述说，艾伦踏上了勇士之路.... ", " "
	};
	/**
	 * Together with part21 and part26, one of only three arrays with four entries, the most of any
	 * part.
	 */
	public static String part6[] = 
	{
		"          一路上看着被恶魔杀死的人们", "              艾伦握紧了手中的利刃，", "        已然无法控制自己的怒火....", " "
	};
	public static String part7[] = 
	{
		"          恶魔的血液染红了来路  ", "伤痕累累的艾伦还在不断的杀戮", " "
	};
	public static String part8[] = 
	{
		"  踏着恶魔的尸体，艾伦向着恐惧深渊前进着.... ", " "
	};
	public static String part9[] = 
	{
		"  恐惧深渊的领主们面对神勇的艾伦终于动容了 ", "派出了大量的恶魔妄图消灭艾伦....", " "
	};
	public static String part10[] = 
	{
		"艾伦面对恶魔大军越战越勇，沿途的土地都变成了黑色... ", " "
	};
	public static String part11[] = 
	{
		"   在途中艾伦救了炼金术师泰瑞尔.... ", " "
	};
	public static String part12[] = 
	{
		"        在泰瑞尔的帮助下，", "   不断地淬炼着自己的武器.... ", " "
	};
	public static String part13[] = 
	{
		"一日，艾伦到达了正在被恶魔围攻的天使之城....", " "
	};
	public static String part14[] = 
	{
		"   艾伦浴血奋战杀进了天使之城中....", " "
	};
	public static String part15[] = 
	{
		"艾伦率领着一群勇士击败的来犯之敌", " "
	};
	public static String part16[] = 
	{
		"艾伦又再次上路了，", "因为他听见了恶魔的咆哮声", " "
	};
	public static String part17[] = 
	{
		"一个恶魔领主咆哮着，决定亲自干掉艾伦....", " "
	};
	public static String part18[] = 
	{
		"黑暗降临，艾伦面临来势汹汹的领主，", "         该何去何从....", " "
	};
	public static String part19[] = 
	{
		"     一日，艾伦终于和领主碰面了，", "         双方激烈交战....", " "
	};
	public static String part20[] = 
	{
		"双方打得天昏地暗，最终艾伦杀死了领主，", "       但自己也陷入了昏迷....", " "
	};
	/**
	 * Introduces Emily, who saves the unconscious hero; her name first appears in this part.
	 */
	public static String part21[] = 
	{
		"昏昏沉沉醒来的艾伦，", "发现是一个美丽的姑娘救了自己，", "              她叫艾米丽....       ", " "
	};
	public static String part22[] = 
	{
		"在艾米丽的细心照顾下，艾伦终于康复了....", " "
	};
	public static String part23[] = 
	{
		"艾米丽的善良深深吸引这艾伦，", "不久他们相爱了....", " "
	};
	public static String part24[] = 
	{
		"以此同时艾伦曾经勇敢的心也归于平淡，", "仿佛习惯了这种宁静的生活....", " "
	};
	public static String part25[] = 
	{
		"一天，外出打猎的艾伦发现艾米丽被恶魔带走，", "家园也被摧毁了....", " "
	};
	/**
	 * Marks the turn back to the quest after Emily is taken, setting up the final descent into the
	 * abyss.
	 */
	public static String part26[] = 
	{
		"           曾经那个艾伦又回来了，", "          他决定救回艾米丽 ，", "           完全摧毁恐惧深渊....", " "
	};
	public static String part27[] = 
	{
		"           一路的披荆斩棘，", "恶魔的尸体成了他荣耀的证明....", " "
	};
	public static String part28[] = 
	{
		"          来到深渊外围的艾伦，", "四处寻找四大魔王，一场大战不可避免....", " "
	};
	public static String part29[] = 
	{
		"与四大魔王的战斗击毁将整个外围夷为平地....", " "
	};
	public static String part30[] = 
	{
		"拿着四大魔王的头颅，艾伦纵身跃下了深渊....", " "
	};
	public static String part31[] = 
	{
		"深渊中不断传出的怒吼声，证明着战斗是有多么的激烈", " "
	};
	public static String part32[] = 
	{
		"              手持利刃的艾伦，", "静静的看着庞大的大领主彼列", " "
	};
	public static String part33[] = 
	{
		"              整个深渊在颤抖，", "艾伦和彼列浑身沾满了血迹", " "
	};
	public static String part34[] = 
	{
		"        在彼列不甘心的眼神中，", "艾伦的利刃深深的插进了他的头颅里", " "
	};
	public static String part35[] = 
	{
		"                黑暗正在退去，", "救回妻子的艾伦过起了平淡的生活", " "
	};
	/**
	 * Final part; its second line is padded with many leading spaces so the hero's name sits far
	 * to the right of the line above.
	 */
	public static String part36[] = 
	{
		"人们的心中深深的记住了这个英雄的名字", "                                     艾伦！", " "
	};
}
