/*
 * Keeps one shared table of device parameters keyed by dictionary id and converts between those
 * entries and byte frames. The table is built once, from DeviceParamsContainer, on the first
 * getInstance call. getIDs and getParameters read id lists and id-length-value records from a
 * received frame and write the decoded text into the cached objects themselves. getBytes goes the
 * other way: it encodes one parameter's text as an id-length-value record, using the type held in
 * the cache. Because the returned lists hold the cached instances, a value set by one parse stays
 * visible to every holder until a later parse overwrites it.
 */
package com.norvotia.fbnfcaction.model;

import com.norvotia.fbnfcaction.bean.DeviceParam;
import com.norvotia.fbnfcaction.content.DeviceParamsContainer;
import com.norvotia.fbnfcaction.util.Utils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DictManager {
    /**
     * Keyed by id. The same DeviceParam objects are handed out by every getter, and getIDs and
     * getParameters overwrite their values, so lists obtained earlier show the results of later
     * parses.
     */
    private Map<Integer, DeviceParam> paramCache=new HashMap<Integer,DeviceParam>();
    private static DictManager instance;

    /**
     * Fills the cache from a fresh DeviceParamsContainer copy; if two entries share an id, the
     * later one replaces the earlier.
     */
    private DictManager(){
        List<DeviceParam> list=new ArrayList<>();
        list.addAll(new DeviceParamsContainer().cloneData());
        for(DeviceParam p:list){
            paramCache.put(p.getId(),p);
        }
    }

    /**
     * Builds the single instance lazily, so the cache is loaded on the first call and reused
     * afterwards.
     */
    public static DictManager getInstance(){
        if(instance==null){
            instance=new DictManager();
        }
        return instance;
    }

    public DeviceParam getDeviceParam(int dictId){
        return paramCache.get(dictId);
    }

    /**
     * Order follows HashMap iteration, not the container's order.
     */
    public List<DeviceParam> getAllParamters(){
        List<DeviceParam> list=new ArrayList<>();
        for(int key:paramCache.keySet()){
            list.add(paramCache.get(key));
        }
        return list;
    }

    /**
     * Reads a count from byte 5, then that many two-byte ids starting at byte 6; a count of 2
     * reads ids at offsets 6 and 8. Known ids are returned with their value cleared to an empty
     * string, and unknown ids are skipped.
     */
    public List<DeviceParam> getIDs(byte[] values){
        List<DeviceParam> list=new ArrayList<>();
        short dictCount=values[5];
        short offset=6;
        int dictId;
        for(short i=0;i<dictCount;i++){
            dictId=Utils.getShortBig(values,offset);
            offset+=2;
            if(paramCache.containsKey(dictId)){
                DeviceParam deviceParam=paramCache.get(dictId);
                deviceParam.setValue("");
                list.add(paramCache.get(dictId));
            }
        }
        return list;
    }

    /**
     * Decodes records after a count at byte 4, starting at byte 5. Each record is a two-byte id, a
     * one-byte unsigned length and that many value bytes, so a record with length 4 at offset 5
     * puts the next one at 5+3+4=12. Each known id has its value replaced by text formatted for
     * its dictionary type and is added to the result.
     */
    public List<DeviceParam> getParameters(byte[] values){
        List<DeviceParam> paramers=new ArrayList<>();
        try {
            short dictCount=values[4];
            int offset=5;
            for(short i=0;i<dictCount;i++){
                int dictId=Utils.getShortBig(values,offset);
                short valueLength=(short)(values[offset+2]&0xff);
                byte[] valueBytes=new byte[valueLength];
                System.arraycopy(values,offset+3,valueBytes,0,valueLength);
                // Advanced before the id lookup, so an unknown id or a failed conversion still
                // leaves the next record aligned.
                offset+=3+valueLength;
                try{
                    if(paramCache.containsKey(dictId)){
                        DeviceParam paramter=paramCache.get(dictId);
                        // Type names are matched after trimming and ignoring case; a type not
                        // listed below keeps its old value, but the entry is still returned.
                        String type=paramter.getDictType().trim();
                        if(type.equalsIgnoreCase("INT8S")){
                            paramter.setValue(valueBytes[0]+"");
                        }else if(type.equalsIgnoreCase("INT8U")){
                            // Widens the signed byte to 0..255, so 0xC8 reads as -56 and becomes
                            // 200.
                            if(valueBytes[0]<0){
                                paramter.setValue((valueBytes[0]+256)+"");
                            }else{
                                paramter.setValue(valueBytes[0]+"");
                            }
                        }else if(type.equalsIgnoreCase("INT16S")){
                            paramter.setValue(Utils.getShortBig(valueBytes,0)+"");
                        }else if(type.equalsIgnoreCase("INT16U")){
                            paramter.setValue(Utils.getShortBigU(valueBytes,0)+"");
                        }else if(type.equalsIgnoreCase("INT16VERSION")){
                            // Splits the raw number at two decimal digits, zero-padding the minor
                            // part: 1234 gives V12.34 and 205 gives V2.05.
                            int h=Utils.getShortBig(valueBytes,0)/100;
                            int l=Utils.getShortBig(valueBytes,0)%100;
                            paramter.setValue("V"+h+"."+(l<10?"0"+l:l));
                        }else if(type.equalsIgnoreCase("INT32S")){
                            paramter.setValue(Utils.getIntBig(valueBytes,0)+"");
                        }else if(type.equalsIgnoreCase("INT32U")){
                            paramter.setValue(Utils.getIntBigU(valueBytes,0)+"");
                        }else if(type.equalsIgnoreCase("FLOAT")){
                            paramter.setValue(Utils.getFloatBig(valueBytes,0)+"");
                        }else if(type.equalsIgnoreCase("CHAR")){
                            // Takes a two-byte code and casts it to a char.
                            paramter.setValue((char)(Utils.getShortBig(valueBytes,0))+"");
                        }else if(type.equalsIgnoreCase("STRING")){
                            try {
                                // Decoded as GBK; an unsupported charset leaves an empty value.
                                paramter.setValue(new String(valueBytes,"GBK"));
                            } catch (UnsupportedEncodingException e) {
                                paramter.setValue("");
                            }
                        }else if(type.equalsIgnoreCase("HEXSTRING")){
                            paramter.setValue(Utils.getHexString(valueBytes));
                        }else if(type.equalsIgnoreCase("IP")){
                            // Joins each byte as 0..255 with dots and drops the trailing dot; a
                            // zero-length value gives an empty string.
                            String a="";
                            for(int j=0;j<valueLength;j++){
                                a=a+(short)(valueBytes[j]&0xff)+".";
                            }
                            if(a.endsWith(".")){
                                a=a.substring(0,a.length()-1);
                            }
                            paramter.setValue(a);
                        }
                        paramers.add(paramter);
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return paramers;
    }

    /**
     * Builds one id-length-value record, taking the type from the cached entry with the same id
     * and the text from the argument. Returns null when the id is not cached.
     */
    public byte[] getBytes(DeviceParam parameter){
        DeviceParam p=paramCache.get(parameter.getId());
        if(p!=null){
            List<Byte> bytes=new ArrayList<>();
            // The id goes through Short.parseShort, so an id outside -32768..32767 throws
            // NumberFormatException.
            byte[] bytesId=Utils.getBytesBig(Short.parseShort(p.getId()+""));
            bytes.add(bytesId[0]);
            bytes.add(bytesId[1]);
            String type=p.getDictType().trim();
            if(type.equalsIgnoreCase("INT8U")||type.equalsIgnoreCase("INT8S")){
                // In every numeric branch, text that fails to parse is encoded as zero.
                short valueint=0;
                try{
                    valueint=Short.parseShort(parameter.getValue());
                }catch (Exception e){
                }
                bytes.add((byte)1);
                // The cast keeps the low eight bits, so "200" is sent as 0xC8 and "-1" as 0xFF.
                bytes.add((byte)valueint);
            }else if(type.equalsIgnoreCase("INT16S")){
                short valueint=0;
                try{
                    valueint=Short.parseShort(parameter.getValue());
                }catch (Exception e){
                }
                byte[] bytesv=Utils.getBytesBig(valueint);
                bytes.add((byte)(bytesv.length));
                for(byte b:bytesv){
                    bytes.add(b);
                }

            }else if(type.equalsIgnoreCase("INT16U")){
                int valueint=0;
                try{
                    valueint=Integer.parseInt(parameter.getValue());
                }catch (Exception e){
                }
                byte[] bytesv=Utils.getBytesBigShortU(valueint);
                bytes.add((byte)(bytesv.length));
                for(byte b:bytesv){
                    bytes.add(b);
                }
            }else if(type.equalsIgnoreCase("INT16VERSION")){
                // Only a zero length is sent, with no value bytes.
                bytes.add((byte)0);
            }else if(type.equalsIgnoreCase("INT32S")){
                int valueint=0;
                try{
                    valueint=Integer.parseInt(parameter.getValue());
                }catch (Exception e){
                }
                byte[] bytesv=Utils.getBytesBig(valueint);
                bytes.add((byte)(bytesv.length));
                for(byte b:bytesv){
                    bytes.add(b);
                }
            }else if(type.equalsIgnoreCase("INT32U")){
                long valueint=0;
                try{
                    valueint=Long.parseLong(parameter.getValue());
                }catch (Exception e){
                }
                byte[] bytesv=Utils.getBytesIntBigU(valueint);
                bytes.add((byte)(bytesv.length));
                for(byte b:bytesv){
                    bytes.add(b);
                }
            }else if(type.equalsIgnoreCase("FLOAT")){
                float valueint=0.0f;
                try{
                    valueint=Float.parseFloat(parameter.getValue());
                }catch (Exception e){
                }
                byte[] bytesv=Utils.getBytesBig(valueint);
                bytes.add((byte)(bytesv.length));
                for(byte b:bytesv){
                    bytes.add(b);
                }
            }else if(type.equalsIgnoreCase("CHAR")){
                byte bytesv= Utils.getByte(parameter.getValue().charAt(0));
                bytes.add((byte)1);
                bytes.add(bytesv);
            }else if(type.equalsIgnoreCase("STRING")){
                try {
                    // The length byte counts GBK bytes, not characters; if GBK is unsupported,
                    // only the id is emitted.
                    byte[] bytesv=parameter.getValue().getBytes("GBK");
                    bytes.add((byte)(bytesv.length));
                    for(byte b:bytesv){
                        bytes.add(b);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }else if(type.equalsIgnoreCase("HEXSTRING")){
                byte[] bytesv=Utils.getBytes(parameter.getValue());
                bytes.add((byte)(bytesv.length));
                for(byte b:bytesv){
                    bytes.add(b);
                }
            }
            // A type with no branch above, such as IP, yields just the two id bytes with no length
            // byte.
            byte[] returnBytes=new byte[bytes.size()];
            for(int i=0;i<bytes.size();i++){
                returnBytes[i]=bytes.get(i);
            }
            return returnBytes;
        }else{
            return null;
        }
    }

    /**
     * Keys are narrowed to short.
     */
    public List<Short> getAllDictIds(){
        List<Short> list=new ArrayList<>();
        for(int i:paramCache.keySet()){
            list.add((short)i);
        }
        return list;
    }
}
