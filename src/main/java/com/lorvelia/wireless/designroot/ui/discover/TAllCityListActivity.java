/*
 * Shows a picker of provinces and their cities and returns the chosen pair to the calling
 * activity. initData parses a built-in JSON list of provinces into TCities, turns each into a
 * CityGroup tagged with an index letter, sorts the groups with PinyinComparator and hands them to
 * an expandable list. Each province is one group row whose single child row is a grid of its
 * cities. Tapping a city puts the province and city into the shared result intent, sets RESULT_OK
 * and finishes. initView must run before initData, since initData binds the adapter to the list
 * view that initView looks up.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorvelia.design.netsdk.entity.designerbean.TCities;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.TBaseActivity;
import com.lorvelia.wireless.designroot.base.TBaseListAdapter;
import com.lorvelia.wireless.designroot.ui.discover.sort.CharacterParser;
import com.lorvelia.wireless.designroot.ui.discover.sort.CityGroup;
import com.lorvelia.wireless.designroot.ui.discover.sort.PinyinComparator;
import com.lorvelia.wireless.designroot.utils.ToolUtil;
import com.lorvelia.wireless.designroot.view.TMGridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TAllCityListActivity extends TBaseActivity
{
    /**
     * Looked up in initView and given its adapter in initData, so initView has to run first or the
     * setAdapter call meets a null field.
     */
    ExpandableListView expandableListView;
    CityExpandableAdapter cityAdapter;
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    /**
     * Province groups in sorted order; the adapter holds this same list, so a group position
     * indexes straight into it.
     */
    private List<CityGroup> sourceDateList;
    /**
     * Created once in initData and reused by every city click; each click overwrites its province
     * and city extras before it is returned.
     */
    Intent intent;
    int tag = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // expandableListView, which initView looks up, lives in this layout.
        setContentView(  R.layout.activity_tall_city_list);
    }

    @Override
    public void initView()
    {
        expandableListView = (ExpandableListView) findView(R.id.expandableListView);
        expandableListView.setOnGroupClickListener(new AllCityGroupClickListener(this));
    }

    @Override
    public void initData()
    {
        intent =new Intent();
        // Every province and its cities are built in as one JSON string: a data array of objects,
        // each holding a cities array and a province name. Changing the city list means editing
        // this literal and keeping it valid JSON.
        String json="{ \"data\": [  {\"cities\": [ \"西安\", \"铜川\", \"宝鸡\", \"咸阳\", \"渭南\", \"延安\", \"汉中\", \"榆林\", \"安康\", \"商洛\"],\"province\": \"陕西\"  },  {\"cities\": [ \"成都\", \"自贡\", \"攀枝花\", \"泸州\", \"德阳\", \"绵阳\", \"广元\", \"遂宁\", \"内江\", \"乐山\", \"南充\", \"宜宾\", \"广安\", \"达州\", \"巴中\", \"眉山\", \"资阳\", \"阿坝藏族羌族自治州\", \"甘孜藏族自治州\", \"凉山彝族自治州\", \"雅安\"],\"province\": \"四川\"  },  {\"cities\": [ \"天津\"],\"province\": \"天津\"  },  {\"cities\": [ \"拉萨\", \"那曲\", \"昌都\", \"山南\", \"日喀则\", \"阿里\", \"林芝\"],\"province\": \"西藏\"  },  {\"cities\": [ \"乌鲁木齐\", \"克拉玛依\", \"石河子\", \"阿拉尔\", \"图木舒克\", \"五家渠\", \"吐鲁番\", \"哈密\", \"和田\", \"阿克苏\", \"克孜勒苏柯尔克孜自治州\", \"巴音郭楞蒙古自治州\", \"昌吉回族自治州\", \"博尔塔拉蒙古自治州\", \"伊犁哈萨克自治州\", \"喀什\", \"阿勒泰地区\", \"塔城地区\"],\"province\": \"新疆\"  },  {\"cities\": [ \"宁波\", \"温州\", \"嘉兴\", \"湖州\", \"绍兴\", \"金华\", \"舟山\", \"台州\", \"丽水\", \"杭州\", \"衢州\", \"义乌\"],\"province\": \"浙江\"  },  {\"cities\": [ \"昆明\", \"曲靖\", \"玉溪\", \"保山\", \"昭通\", \"普洱\", \"临沧\", \"丽江\", \"文山壮族苗族自治州\", \"红河哈尼族彝族自治州\", \"西双版纳傣族自治州\", \"楚雄彝族自治州\", \"大理白族自治州\", \"德宏傣族景颇族自治州\", \"怒江傈僳族自治州\", \"迪庆藏族自治州\"],\"province\": \"云南\"  },  {\"cities\": [ \"武汉\", \"黄石\", \"襄樊\", \"十堰\", \"荆州\", \"宜昌\", \"荆门\", \"鄂州\", \"孝感\", \"黄冈\", \"咸宁\", \"随州\", \"仙桃\", \"天门\", \"潜江\", \"神农架林区\", \"恩施土家族苗族自治州\"],\"province\": \"湖北\"  },  {\"cities\": [ \"南昌\", \"景德镇\", \"萍乡\", \"新余\", \"九江\", \"鹰潭\", \"赣州\", \"吉安\", \"宜春\", \"抚州\", \"上饶\"],\"province\": \"江西\"  },  {\"cities\": [ \"重庆\"],\"province\": \"重庆\"  },  {\"cities\": [ \"银川\", \"石嘴山\", \"吴忠\", \"中卫\", \"固原\"],\"province\": \"宁夏\"  },  {\"cities\": [ \"西宁\", \"海东\", \"海北藏族自治州\", \"黄南藏族自治州\", \"海南藏族自治州\", \"果洛藏族自治州\", \"玉树藏族自治州\", \"海西蒙古族藏族自治州\"],\"province\": \"青海\"  },  {\"cities\": [ \"上海\"],\"province\": \"上海\"  },  {\"cities\": [ \"云浮\", \"广州\", \"深圳\", \"珠海\", \"汕头\", \"韶关\", \"河源\", \"梅州\", \"惠州\", \"汕尾\", \"东莞\", \"中山\", \"江门\", \"佛山\", \"阳江\", \"湛江\", \"茂名\", \"肇庆\", \"清远\", \"潮州\", \"揭阳\"],\"province\": \"广东\"  },  {\"cities\": [ \"太原\", \"大同\", \"阳泉\", \"长治\", \"晋城\", \"朔州\", \"晋中\", \"忻州\", \"临汾\", \"运城\", \"吕梁\"],\"province\": \"山西\"  },  {\"cities\": [ \"聊城\", \"滨州\", \"菏泽\", \"潍坊\", \"日照\", \"济南\", \"青岛\", \"淄博\", \"枣庄\", \"东营\", \"烟台\", \"威海\", \"济宁\", \"泰安\", \"莱芜\", \"德州\", \"临沂\"],\"province\": \"山东\"  },  {\"cities\": [ \"阜阳\", \"合肥\", \"芜湖\", \"蚌埠\", \"淮南\", \"马鞍山\", \"淮北\", \"铜陵\", \"安庆\", \"黄山\", \"滁州\", \"宿州\", \"巢湖\", \"六安\", \"亳州\", \"池州\", \"宣城\"],\"province\": \"安徽\"  },  {\"cities\": [ \"北京\"],\"province\": \"北京\"  },  {\"cities\": [ \"福州\", \"厦门\", \"三明\", \"莆田\", \"泉州\", \"漳州\", \"南平\", \"龙岩\", \"宁德\"],\"province\": \"福建\"  },  {\"cities\": [ \"甘南藏族自治州\", \"兰州\", \"金昌\", \"白银\", \"天水\", \"嘉峪关\", \"武威\", \"张掖\", \"平凉\", \"酒泉\", \"庆阳\", \"定西\", \"陇南\", \"临夏回族自治州\"],\"province\": \"甘肃\"  },  {\"cities\": [ \"百色\", \"南宁\", \"柳州\", \"桂林\", \"梧州\", \"北海\", \"防城港\", \"钦州\", \"贵港\", \"玉林\", \"贺州\", \"河池\", \"来宾\", \"崇左\"],\"province\": \"广西\"  },  {\"cities\": [ \"黔东南苗族侗族自治州\", \"贵阳\", \"六盘水\", \"遵义\", \"安顺\", \"铜仁\", \"毕节\", \"黔西南布依族苗族自治州\", \"黔南布依族苗族自治州\"],\"province\": \"贵州\"  },  {\"cities\": [ \"保亭黎族苗族自治县\", \"南沙群岛\", \"西沙群岛\", \"中沙群岛的岛礁及其海域\", \"海口\", \"三亚\", \"五指山\", \"琼海\", \"儋州\", \"文昌\", \"万宁\", \"东方\", \"澄迈县\", \"定安县\", \"屯昌县\", \"临高县\", \"白沙黎族自治县\", \"昌江黎族自治县\", \"乐东黎族自治县\", \"陵水黎族自治县\", \"琼中黎族苗族自治县\"],\"province\": \"海南\"  },  {\"cities\": [ \"石家庄\", \"唐山\", \"秦皇岛\", \"邯郸\", \"邢台\", \"保定\", \"张家口\", \"承德\", \"沧州\", \"廊坊\", \"衡水\"],\"province\": \"河北\"  },  {\"cities\": [ \"郑州\", \"鹤壁\", \"开封\", \"洛阳\", \"平顶山\", \"焦作\", \"新乡\", \"安阳\", \"濮阳\", \"许昌\", \"漯河\", \"三门峡\", \"南阳\", \"商丘\", \"信阳\", \"周口\", \"驻马店\"],\"province\": \"河南\"  },  {\"cities\": [ \"哈尔滨\", \"齐齐哈尔\", \"鹤岗\", \"双鸭山\", \"鸡西\", \"大庆\", \"伊春\", \"牡丹江\", \"佳木斯\", \"七台河\", \"黑河\", \"绥化\", \"大兴安岭\"],\"province\": \"黑龙江\"  },  {\"cities\": [ \"长沙\", \"株洲\", \"湘潭\", \"衡阳\", \"邵阳\", \"岳阳\", \"常德\", \"张家界\", \"益阳\", \"郴州\", \"永州\", \"怀化\", \"娄底\", \"湘西土家族苗族自治州\"],\"province\": \"湖南\"  },  {\"cities\": [ \"长春\", \"吉林\", \"四平\", \"辽源\", \"通化\", \"白山\", \"松原\", \"白城\", \"延边朝鲜族自治州\"],\"province\": \"吉林\"  },  {\"cities\": [ \"南京\", \"徐州\", \"连云港\", \"淮安\", \"宿迁\", \"盐城\", \"扬州\", \"泰州\", \"南通\", \"镇江\", \"常州\", \"无锡\", \"苏州\"],\"province\": \"江苏\"  },  {\"cities\": [ \"本溪\", \"沈阳\", \"大连\", \"鞍山\", \"抚顺\", \"丹东\", \"锦州\", \"葫芦岛\", \"营口\", \"盘锦\", \"阜新\", \"辽阳\", \"铁岭\", \"朝阳\"],\"province\": \"辽宁\"  },  {\"cities\": [ \"乌兰察布\", \"锡林郭勒盟\", \"巴彦淖尔\", \"阿拉善盟\", \"兴安盟\", \"呼和浩特\", \"包头\", \"乌海\", \"赤峰\", \"通辽\", \"鄂尔多斯\", \"呼伦贝尔\"],\"province\": \"内蒙古\"  },  {\"cities\": [ \"香港\"],\"province\": \"香港\"  },  {\"cities\": [ \"台湾\"],\"province\": \"台湾\"  },  {\"cities\": [ \"澳门\"],\"province\": \"澳门\"  } ]}";
        Gson gson = new Gson();
        // Gson maps the data array onto TCities.data, one TCities.City per province with its
        // province and cities fields; a malformed literal makes fromJson throw here.
        TCities tCities=gson.fromJson(json,TCities.class);
        // characterParser has to be set before filledData runs, because filledData calls it once
        // for every province.
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        sourceDateList = filledData(tCities.data);
        // Collections.sort is stable, so groups that the comparator treats as equal keep their
        // order from the JSON.
        Collections.sort(sourceDateList, pinyinComparator);
        // The adapter stores this same list object, not a copy, so the rows it draws and the
        // groups the click listener reads are the sorted ones.
        cityAdapter=new CityExpandableAdapter(sourceDateList);
        expandableListView.setAdapter(cityAdapter);
    }

/**
 * Builds one CityGroup per parsed province, in input order, copying the province name and its city
 * list and choosing the index letter shown before the name.
 */
private List<CityGroup> filledData(List<TCities.City> tCities )
{
    List<CityGroup> cityGroupList=new ArrayList<CityGroup>();
    for (int i = 0; i < tCities.size(); i++)
    {
        CityGroup cityGroup = new CityGroup();
        TCities.City tCity = tCities.get(i);
        cityGroup.setProvince(tCity.province);
        cityGroup.setCities(tCity.cities);
        String pinyin = characterParser.getSelling(tCity.province);
        // The first character of the getSelling result, upper-cased, is the candidate letter. For
        // example, a result starting with "s" gives "S", while one starting with a digit or symbol
        // fails the [A-Z] test below and the group gets "#".
        String sortString = pinyin.substring(0, 1).toUpperCase();
        // 正则表达式，判断首字母是否是英文字母
        if (sortString.matches("[A-Z]"))
        {
            // 重庆单独归入C
            if(tCity.province.equals("重庆")){
                // This override sits inside the [A-Z] branch, so 重庆 is labelled "C" only when its
                // getSelling result already starts with a letter; otherwise it still gets "#".
                cityGroup.setLetter("C");
            }else
            {
                cityGroup.setLetter(sortString.toUpperCase());
            }
        } else
        {
            cityGroup.setLetter("#");
        }
        // Groups are added in JSON order; sorting happens afterwards in initData.
        cityGroupList.add(cityGroup);
    }
    return cityGroupList;
}
    /**
     * Each province is one group and each group has exactly one child row, a grid holding all of
     * its cities, so expanding a province reveals the whole grid at once.
     */
    class CityExpandableAdapter extends BaseExpandableListAdapter
    {
        List<CityGroup> groups;
        CityExpandableAdapter(List<CityGroup> groups){
            this.groups=groups;
        }

        @Override
        public int getGroupCount()
        {
            return groups.size();
        }

        @Override
        public int getChildrenCount(int groupPosition)
        {
            // One child per group whatever the city count; for example, all 21 cities of 四川 go
            // into that single grid row.
            return 1;
        }

        @Override
        public Object getGroup(int groupPosition)
        {
            return null;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition)
        {
            return null;
        }

        @Override
        public long getGroupId(int groupPosition)
        {
            return 0;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition)
        {
            return 0;
        }

        @Override
        public boolean hasStableIds()
        {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup)
        {
            GroupViewHolder groupViewHolder;
            // A recycled row already carries its GroupViewHolder as its tag, so the view lookups
            // run only when a row is first inflated.
            if (view != null)
            {
                groupViewHolder = (GroupViewHolder) view.getTag();
            } else
            {
                view =  ToolUtil.inflate( R.layout.item_city );
                groupViewHolder = new GroupViewHolder();
                groupViewHolder.cityTextView = (TextView) view.findViewById(R.id.city_textView);
                groupViewHolder.arrowImage = (ImageView) view.findViewById(R.id.img_arrow);
                view.setTag(groupViewHolder);
            }
            CityGroup cityGroup=groups.get(groupPosition);
            // Row text is the letter, two spaces, then the province, for example "C  重庆".
            groupViewHolder.cityTextView.setText(cityGroup.getLetter()+"  "+cityGroup.getProvince());
            // An expanded row gets the up arrow and red text (0xffdf3031).
            // A collapsed row gets the down arrow and grey text (0xff666666).
            if (isExpanded)
            {//展开状态
                groupViewHolder.arrowImage.setImageResource(R.mipmap.ico_qa_drop_uparrow);
                groupViewHolder.cityTextView.setTextColor(0xffdf3031);
            } else
            {
                groupViewHolder.arrowImage.setImageResource(R.mipmap.ico_qa_drop_downarrow);
                groupViewHolder.cityTextView.setTextColor(0xff666666);
            }
            return view;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup viewGroup)
        {
            GridViewHolder gridViewHolder;
            // Same tag-caching pattern as the group rows: the grid is found once per inflated
            // child view and reused afterwards.
            if (view != null)
            {
                gridViewHolder = (GridViewHolder) view.getTag();
            } else
            {
                view =  ToolUtil.inflate( R.layout.item_allcity );
                TMGridView gridView = (TMGridView) view.findViewById(R.id.gridView_allcity);
                gridViewHolder = new GridViewHolder();
                gridViewHolder.gridView = gridView;
                view.setTag(gridViewHolder);
            }
            // A recycled child view may have shown another province's grid, so a fresh adapter is
            // bound each time for the cities of its group.
            CityChildAdapter cityChildAdapter=new CityChildAdapter(groups.get(groupPosition).cities);
            gridViewHolder.gridView.setAdapter(cityChildAdapter);
            // The listener captures groupPosition so that a tap on a grid cell can be mapped back
            // to its province.
            gridViewHolder.gridView.setOnItemClickListener(new ChildItemClickListener(this,groupPosition));
            return view;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition)
        {
            return true;
        }
    }
    /**
     * 选中城市: 省份和城市放进 intent 返回
     */
    class ChildItemClickListener implements AdapterView.OnItemClickListener {
        /**
         * The adapter is held so that the click reads the groups list at click time, through the
         * same list the rows were drawn from.
         */
        final CityExpandableAdapter adapter;
        final int group;

        ChildItemClickListener(CityExpandableAdapter adapter, int group) {
            this.adapter = adapter;
            this.group = group;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position is used as the index into the group's cities list, the same list handed to
            // that grid's CityChildAdapter, so cell order and list order match.
            intent.putExtra("province", adapter.groups.get(group).getProvince());
            intent.putExtra("city", adapter.groups.get(group).cities.get(position));
            // The caller receives RESULT_OK with the extras "province" and "city". finish closes
            // the picker right after, so each opening returns one city.
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Cached views for a province row, stored as the row's tag so getGroupView skips findViewById
     * on recycled rows.
     */
    static class GroupViewHolder{
        TextView cityTextView;
        ImageView arrowImage;
    }

    /**
     * Holds the grid of a child row; the grid view itself is reused while its adapter is replaced
     * on each bind.
     */
    static class GridViewHolder
    {
        TMGridView gridView;
    }
    /**
     * Holder for one city cell, which looks up its text view once when the cell is created.
     */
    private class CityChildHolder extends TBaseListAdapter.ViewHolder{
        public TextView textView;
        protected CityChildHolder(View converView)
        {
            super(converView);
            textView = (TextView) converView.findViewById(R.id.city_child_textView);
        }
    }

    /**
     * Grid adapter over one province's city names; each cell shows one name.
     */
    class   CityChildAdapter extends TBaseListAdapter<String,CityChildHolder>{

        public CityChildAdapter(List<String> list)
        {
            super(list);
        }

        @Override
        public CityChildHolder createChildHolder(LayoutInflater inflater, int viewType)
        {
            // The cell layout comes from ToolUtil.inflate of item_city_child and is wrapped in a
            // new holder.
            View converView= ToolUtil.inflate( R.layout.item_city_child );
            return new CityChildHolder(converView);
        }

        @Override
        public void bindChildView(CityChildHolder holder, int position, String cityChild)
        {
            // Only the text differs between binds, so a reused holder just receives the new city
            // name.
            holder.textView.setText(cityChild);
        }
    }
}
