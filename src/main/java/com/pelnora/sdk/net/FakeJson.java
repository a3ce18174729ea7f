/*
 * Holds seven complete JSON documents as public string constants that can be handed to a JSON
 * parser as finished response bodies. Most share one envelope: an integer "code" of 0 beside a
 * "data" member, which is an object in JSON, JSON2, JSON3 and JSON4 and an array in JSON5, JSON6
 * and JSON7. JSON6 carries only "data". Each constant is a compile-time constant expression, so
 * the concatenation is done by the compiler and every reader gets the same interned String. The
 * literals contain Chinese text, so the source must be compiled with an encoding that keeps those
 * characters intact.
 */
package com.pelnora.sdk.net;

/**
 * Has no methods and no instance state; every member is a static final String, so callers only
 * ever read its constants. With no declared constructor, Java supplies a public no-argument one,
 * so the class can still be instantiated.
 */
public class FakeJson {

	public static final String JSON = "{\n"+
"    \"message\": \"\",\n"+
"    \"data\": {\n"+
"        \"home_icon\": [\n"+
"            {\n"+
"                \"icon_url\": \"http://cms.vendor.example/cmsdev/201704/17/87c597cc231f11e7b1975254007b2491.png\",\n"+
"                \"action_url\": \"goPage://wzcx\",\n"+
"                \"action_type\": 0,\n"+
"                \"icon_title\": \"违章查询\"\n"+
"            },\n"+
"            {\n"+
"                \"icon_url\": \"http://cms.vendor.example/cmsdev/201704/17/c1fdf776233911e785565254007b2491.png\",\n"+
"                \"action_url\": \"goPage://nuoche\",\n"+
"                \"action_type\": 0,\n"+
"                \"icon_title\": \"已经挪车\"\n"+
"            },\n"+
"            {\n"+
"                \"icon_url\": \"http://cms.vendor.example/cmsdev/201704/17/22123cf8233a11e785565254007b2491.png\",\n"+
"                \"action_url\": \"goPage://sfzyz\",\n"+
"                \"action_type\": 0,\n"+
"                \"icon_title\": \"身份验证\"\n"+
"            },\n"+
"            {\n"+
"                \"icon_url\": \"http://cms.vendor.example/cmsdev/201704/17/663237ee233a11e7a09c5254007b2491.png\",\n"+
"                \"action_url\": \"goPage://jzcf\",\n"+
"                \"action_type\": 0,\n"+
"                \"icon_title\": \"驾照查分\"\n"+
"            },\n"+
"            {\n"+
"                \"icon_url\": \"http://cms.vendor.example/cmsdev/201704/17/2b727420233f11e799ac5254007b2491.png\",\n"+
"                \"action_url\": \"goPage://news\",\n"+
"                \"action_type\": 0,\n"+
"                \"icon_title\": \"新闻快讯\"\n"+
"            },\n"+
"            {\n"+
"                \"icon_url\": \"http://cms.vendor.example/cmsdev/201704/17/7f0773f6233f11e7a09c5254007b2491.png\",\n"+
"                \"action_url\": \"goPage://cjrfw\",\n"+
"                \"action_type\": 0,\n"+
"                \"icon_title\": \"出入境服务\"\n"+
"            },\n"+
"            {\n"+
"                \"icon_url\": \"http://cms.vendor.example/cmsdev/201704/17/8ab3166a233f11e7a09c5254007b2491.png\",\n"+
"                \"action_url\": \"goPage://more\",\n"+
"                \"action_type\": 0,\n"+
"                \"icon_title\": \"更多\"\n"+
"            }\n"+
"        ],\n"+
"        \"more_icon\": [\n"+
"            {\n"+
"                \"icon_url\": \"http://cms.vendor.example/cmsdev/201704/17/87c597cc231f11e7b1975254007b2491.png\",\n"+
"                \"action_url\": \"goPage://wzcx\",\n"+
"                \"action_type\": 0,\n"+
"                \"icon_title\": \"违章查询\"\n"+
"            },\n"+
"            {\n"+
"                \"icon_url\": \"http://cms.vendor.example/cmsdev/201704/17/c1fdf776233911e785565254007b2491.png\",\n"+
"                \"action_url\": \"goPage://nuoche\",\n"+
"                \"action_type\": 0,\n"+
"                \"icon_title\": \"已经挪车\"\n"+
"            },\n"+
"            {\n"+
"                \"icon_url\": \"http://cms.vendor.example/cmsdev/201704/17/22123cf8233a11e785565254007b2491.png\",\n"+
"                \"action_url\": \"goPage://sfzyz\",\n"+
"                \"action_type\": 0,\n"+
"                \"icon_title\": \"身份验证\"\n"+
"            },\n"+
"            {\n"+
"                \"icon_url\": \"http://cms.vendor.example/cmsdev/201704/17/663237ee233a11e7a09c5254007b2491.png\",\n"+
"                \"action_url\": \"goPage://jzcf\",\n"+
"                \"action_type\": 0,\n"+
"                \"icon_title\": \"驾照查分\"\n"+
"            },\n"+
"            {\n"+
"                \"icon_url\": \"http://cms.vendor.example/cmsdev/201704/17/2b727420233f11e799ac5254007b2491.png\",\n"+
"                \"action_url\": \"goPage://news\",\n"+
"                \"action_type\": 0,\n"+
"                \"icon_title\": \"新闻快讯\"\n"+
"            },\n"+
"            {\n"+
"                \"icon_url\": \"http://cms.vendor.example/cmsdev/201704/17/7f0773f6233f11e7a09c5254007b2491.png\",\n"+
"                \"action_url\": \"goPage://cjrfw\",\n"+
"                \"action_type\": 0,\n"+
"                \"icon_title\": \"出入境服务\"\n"+
"            },\n"+
"            {\n"+
"                \"icon_url\": \"http://cms.vendor.example/cmsdev/201704/17/8ab3166a233f11e7a09c5254007b2491.png\",\n"+
"                \"action_url\": \"goPage://more\",\n"+
"                \"action_type\": 0,\n"+
"                \"icon_title\": \"更多\"\n"+
"            }\n"+
"        ]\n"+
"    },\n"+
"    \"code\": 0\n"+
"}";

	/**
	 * The "data" object nests three groups under a string checkid: info (personal fields),
	 * passinfo (passno plus vali) and business (integer flags). birthday and vali are eight-digit
	 * strings, not JSON numbers or dates, so a model must read them as strings and parse them
	 * itself if needed. areacode is a numeric string, while careacode is free text. In business,
	 * person and macau are 0 and ems is 1, all as JSON integers.
	 */
	public static final String JSON2 = "{\n"+
"    \"code\": 0,\n"+
"    \"data\": {\n"+
"        \"checkid\": \"xxxxxxxxxx\",\n"+
"        \"info\": {\n"+
"            \"chnname\": \"姓名\",\n"+
"            \"sex\": \"男\",\n"+
"            \"birthday\": \"20161121\",\n"+
"            \"areacode\": \"330000\",\n"+
"            \"careacode\": \"浙江杭州\"\n"+
"        },\n"+
"        \"passinfo\": {\n"+
"            \"passno\": \"12345\",\n"+
"            \"vali\": \"20250121\"\n"+
"        },\n"+
"        \"business\": {\n"+
"            \"person\": 0,\n"+
"            \"ems\": 1,\n"+
"            \"macau\": 0\n"+
"        }\n"+
"    }\n"+
"}";

	/**
	 * "data" carries its own string "code" inside an envelope whose "code" is an integer, so a
	 * mapper must bind each level to a separately typed field. visaCosts has three entries at 20
	 * each, so a consumer that sums them gets 60. The receipttbl times are written as "8: 30-12:
	 * 00", with a space after each colon, so a strict time format will reject them unless the text
	 * is normalised first. ems here is the integer 1.
	 */
	public static final String JSON3 = "{\n" +
"    \"code\": 0,\n" +
"    \"data\": {\n" +
"        \"checkid\": \"xxxxxxxxxx\",\n" +
"        \"code\": \"WM2016112190001\",\n" +
"        \"ems\": 1,\n" +
"        \"visaCosts\": [\n" +
"            {\n" +
"                \"costDesc\": \"一次有效签注（香港）\",\n" +
"                \"cost\": 20\n" +
"            },\n" +
"            {\n" +
"                \"costDesc\": \"快递寄证费用\",\n" +
"                \"cost\": 20\n" +
"            },\n" +
"            {\n" +
"                \"costDesc\": \"快递收证费用\",\n" +
"                \"cost\": 20\n" +
"            }\n" +
"        ],\n" +
"        \"receipttbl\": {\n" +
"            \"areaCode\": \"330100\",\n" +
"            \"bookWeek\": \"周一至周五\",\n" +
"            \"bookTimeAm\": \"8: 30-12: 00\",\n" +
"            \"bookTimePm\": \"14: 30-17: 00\",\n" +
"            \"bookJddtName\": \"示例市示例区示例路1-1号\",\n" +
"            \"bookAddress\": \"示例市示例区示例路1-1号\",\n" +
"            \"bookRefertel\": \"0000-00000000\"\n" +
"        }\n" +
"    }\n" +
"}"; 

	/**
	 * A single "data" object with no checkid. emsFlag is the string "1", while JSON2 and JSON3
	 * send ems as the integer 1, so one shared model must accept both types or convert between
	 * them. statusInfos is a one-element array, and that element repeats the top-level statusDesc.
	 * statusTime mixes a clock time with a Chinese morning marker, "8:30上午", so a plain time
	 * pattern will not parse it.
	 */
	public static final String JSON4 = "{\n" + 
"    \"code\": 0,\n" +
"    \"data\": {\n" +
"        \"passType\": \"港澳通行证办理\",\n" +
"        \"code\": \"YY1231345\",\n" +
"        \"chnName\": \"姓名\",\n" +
"        \"sex\": \"男\",\n" +
"        \"birthday\": \"20161121\",\n" +
"        \"statusDesc\": \"办理中\",\n" +
"        \"emsFlag\": \"1\",\n" +
"        \"emsCode\": \"123456789098765\",\n" +
"        \"statusInfos\": [\n" +
"            {\n" +
"                \"status\": \"1\",\n" +
"                \"statusDesc\": \"办理中\",\n" +
"                \"statusMsg\": \"您的出入境证件业务已受理正在审批中\",\n" +
"                \"statusTime\": \"8:30上午\"\n" +
"            }\n" +
"        ]\n" +
"    }\n" +
"}";

	/**
	 * "data" here is an array with one element, not an object. A parser that expects an object
	 * under "data", as with JSON2 to JSON4, will fail on it. infoId is the JSON integer 1, unlike
	 * guideId in JSON6, which is a string. cond is an eight-digit string.
	 */
	public static final String JSON5 = "{\n" +
"    \"code\": 0,\n" +
"    \"data\": [\n" +
"        {\n" +
"            \"infoId\": 1,\n" +
"            \"passType\": \"港澳通行证办理\",\n" +
"            \"code\": \"YY1231345\",\n" +
"            \"cond\": \"19820717\",\n" +
"            \"statusDesc\": \"寄证中\",\n" +
"            \"statusMsg\": \"您的出入境证件业务已受理正在审批中\",\n" +
"            \"chnName\": \"姓名\"\n" +
"        }\n" +
"    ]\n" +
"}";

	/**
	 * Has no "code" member, so any check for code == 0 finds the key missing here. "data" holds
	 * four workTheme groups with 1, 7, 6 and 6 guides, 20 in all. Every guide has guideId "1", so
	 * a map keyed on guideId would reduce those 20 to one entry. The last three groups share one
	 * workTheme value. The first guide of the fourth group has serviceName "123" and organization
	 * "456"; every other guide repeats the same two texts.
	 */
	public static final String JSON6 = "{\n" +
"    \"data\": [\n" +
"        {\n" +
"            \"workTheme\": \"出入境\",\n" +
"            \"guides\": [\n" +
"                {\n" +
"                    \"guideId\": \"1\",\n" +
"                    \"serviceName\": \"参保单位职工基本养老保险待遇资格确认\",\n" +
"                    \"organization\": \"杭州市滨江区人力资源和社会保障局\"\n" +
"                }\n" +
"            ]\n" +
"        },\n" +
"        {\n" +
"            \"workTheme\": \"发是\",\n" +
"            \"guides\": [\n" +
"                {\n" +
"                    \"guideId\": \"1\",\n" +
"                    \"serviceName\": \"参保单位职工基本养老保险待遇资格确认\",\n" +
"                    \"organization\": \"杭州市滨江区人力资源和社会保障局\"\n" +
"                },\n" +
"                {\n" +
"                    \"guideId\": \"1\",\n" +
"                    \"serviceName\": \"参保单位职工基本养老保险待遇资格确认\",\n" +
"                    \"organization\": \"杭州市滨江区人力资源和社会保障局\"\n" +
"                },\n" +
"                {\n" +
"                    \"guideId\": \"1\",\n" +
"                    \"serviceName\": \"参保单位职工基本养老保险待遇资格确认\",\n" +
"                    \"organization\": \"杭州市滨江区人力资源和社会保障局\"\n" +
"                },\n" +
"                {\n" +
"                    \"guideId\": \"1\",\n" +
"                    \"serviceName\": \"参保单位职工基本养老保险待遇资格确认\",\n" +
"                    \"organization\": \"杭州市滨江区人力资源和社会保障局\"\n" +
"                },\n" +
"                {\n" +
"                    \"guideId\": \"1\",\n" +
"                    \"serviceName\": \"参保单位职工基本养老保险待遇资格确认\",\n" +
"                    \"organization\": \"杭州市滨江区人力资源和社会保障局\"\n" +
"                },\n" +
"                {\n" +
"                    \"guideId\": \"1\",\n" +
"                    \"serviceName\": \"参保单位职工基本养老保险待遇资格确认\",\n" +
"                    \"organization\": \"杭州市滨江区人力资源和社会保障局\"\n" +
"                },\n" +
"                {\n" +
"                    \"guideId\": \"1\",\n" +
"                    \"serviceName\": \"参保单位职工基本养老保险待遇资格确认\",\n" +
"                    \"organization\": \"杭州市滨江区人力资源和社会保障局\"\n" +
"                }\n" +
"            ]\n" +
"        },\n" +
"        {\n" +
"            \"workTheme\": \"发是\",\n" +
"            \"guides\": [\n" +
"                {\n" +
"                    \"guideId\": \"1\",\n" +
"                    \"serviceName\": \"参保单位职工基本养老保险待遇资格确认\",\n" +
"                    \"organization\": \"杭州市滨江区人力资源和社会保障局\"\n" +
"                },\n" +
"                {\n" +
"                    \"guideId\": \"1\",\n" +
"                    \"serviceName\": \"参保单位职工基本养老保险待遇资格确认\",\n" +
"                    \"organization\": \"杭州市滨江区人力资源和社会保障局\"\n" +
"                },\n" +
"                {\n" +
"                    \"guideId\": \"1\",\n" +
"                    \"serviceName\": \"参保单位职工基本养老保险待遇资格确认\",\n" +
"                    \"organization\": \"杭州市滨江区人力资源和社会保障局\"\n" +
"                },\n" +
"                {\n" +
"                    \"guideId\": \"1\",\n" +
"                    \"serviceName\": \"参保单位职工基本养老保险待遇资格确认\",\n" +
"                    \"organization\": \"杭州市滨江区人力资源和社会保障局\"\n" +
"                },\n" +
"                {\n" +
"                    \"guideId\": \"1\",\n" +
"                    \"serviceName\": \"参保单位职工基本养老保险待遇资格确认\",\n" +
"                    \"organization\": \"杭州市滨江区人力资源和社会保障局\"\n" +
"                },\n" +
"                {\n" +
"                    \"guideId\": \"1\",\n" +
"                    \"serviceName\": \"参保单位职工基本养老保险待遇资格确认\",\n" +
"                    \"organization\": \"杭州市滨江区人力资源和社会保障局\"\n" +
"                }\n" +
"            ]\n" +
"        },\n" +
"        {\n" +
"            \"workTheme\": \"发是\",\n" +
"            \"guides\": [\n" +
"                {\n" +
"                    \"guideId\": \"1\",\n" +
"                    \"serviceName\": \"123\",\n" +
"                    \"organization\": \"456\"\n" +
"                },\n" +
"                {\n" +
"                    \"guideId\": \"1\",\n" +
"                    \"serviceName\": \"参保单位职工基本养老保险待遇资格确认\",\n" +
"                    \"organization\": \"杭州市滨江区人力资源和社会保障局\"\n" +
"                },\n" +
"                {\n" +
"                    \"guideId\": \"1\",\n" +
"                    \"serviceName\": \"参保单位职工基本养老保险待遇资格确认\",\n" +
"                    \"organization\": \"杭州市滨江区人力资源和社会保障局\"\n" +
"                },\n" +
"                {\n" +
"                    \"guideId\": \"1\",\n" +
"                    \"serviceName\": \"参保单位职工基本养老保险待遇资格确认\",\n" +
"                    \"organization\": \"杭州市滨江区人力资源和社会保障局\"\n" +
"                },\n" +
"                {\n" +
"                    \"guideId\": \"1\",\n" +
"                    \"serviceName\": \"参保单位职工基本养老保险待遇资格确认\",\n" +
"                    \"organization\": \"杭州市滨江区人力资源和社会保障局\"\n" +
"                },\n" +
"                {\n" +
"                    \"guideId\": \"1\",\n" +
"                    \"serviceName\": \"参保单位职工基本养老保险待遇资格确认\",\n" +
"                    \"organization\": \"杭州市滨江区人力资源和社会保障局\"\n" +
"                }\n" +
"            ]\n" +
"        }\n" +
"    ]\n" +
"}";
	
	/**
	 * "data" is an array with one element holding an integer card_type of 0 and a nested card
	 * object. That object has url, image_url, share_icon, share_desc, title and an integer count
	 * of 0. Several lines end with spaces before the newline, which JSON treats as ordinary
	 * whitespace, so parsing is unaffected.
	 */
	public static final String JSON7 = "{\n" +
"    \"code\": 0,\n" +
"    \"data\": [\n" +
" {\n" +
"      \"card_type\": 0,\n" +
"      \"card\": {\n" +
"        \"url\": \"http://news.vendor.example/news/s/2016-11-07/view_1295.shtml\", \n" +
"        \"image_url\": \"http://cms.vendor.example/cmsdev/201703/15/347d4bd9095411e79ea4a45e60dcd4fb.png\", \n" +
"        \"share_desc\": \"描述\",\n" +
"        \"share_icon\": \"http://cms.vendor.example/cmsdev/201703/15/347d5de6095411e78b57a45e60dcd4fb.png\",\n" +
"        \"title\": \"卡片标题\",\n" +
"        \"count\": 0  \n" +
"      }\n" +
"    }    ]\n" +
"}";
}
