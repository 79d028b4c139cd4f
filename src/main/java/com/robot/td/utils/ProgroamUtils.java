/*
 * Serves as a fixed lookup table for a set of numbered missions, keyed by a task number from 0 to
 * 16. For each mission it supplies an encoded workspace string, a Chinese and an English task
 * text, the exact script text a solution must produce, and a starter block XML. getResourcePath
 * then turns the sound and music keys that appear in those scripts and XML, such as SOUND_1 or
 * BGM_3, into relative file paths. Every method is static and reads no shared state, so calls may
 * come in any order. From 3 upward the numbers pair off (3 and 4, 5 and 6, up to 15 and 16) and
 * each pair gets the same answer, except in getBlocklyXml, which answers only the lower number of
 * a pair.
 */
package com.robot.td.utils;

/**
 * The same task number must mean the same mission in every switch below. Adding or moving a
 * mission means editing each method so that the encoded workspace, the texts, the expected script
 * and the block XML stay aligned under one number.
 */
public class ProgroamUtils {
    /**
     * Returns the stored encoded string for a task exactly as held, without decoding it here. A
     * number with no case, such as -1 or 17, falls through the switch and yields the empty string
     * the variable started with.
     */
    public static String getEncodedWorkspaceXml(int taskNumber) {
        String encodedWorkspaceXML = "";
        switch (taskNumber) {

            // Tasks 0 to 2 each hold their own string; these are the only single-number cases in
            // this method.
            case 0:
                //回声练习-"啊哦"
                encodedWorkspaceXML = "JTNDeG1sJTIweG1sbnMlM0QlMjJodHRwJTNBJTJGJTJGd3d3LnczLm9yZyUyRjE5OTklMkZ4aHRtbCUyMiUzRSUzQ3ZhcmlhYmxlcyUzRSUzQyUyRnZhcmlhYmxlcyUzRSUzQ2Jsb2NrJTIwdHlwZSUzRCUyMmJlZ2luJTIyJTIwaWQlM0QlMjJJN3JYOFJDbWVCVC5lUHdIWXYlNUIlMjMlMjIlMjBkZWxldGFibGUlM0QlMjJmYWxzZSUyMiUyMHglM0QlMjIxMCUyMiUyMHklM0QlMjIxMCUyMiUzRSUzQ25leHQlM0UlM0NibG9jayUyMHR5cGUlM0QlMjJzb3VuZCUyMiUyMGlkJTNEJTIyJTI1SiU1RCgtdSU3QlI0Lk9IaXMlMkNybzV6cCUyMiUzRSUzQ2ZpZWxkJTIwbmFtZSUzRCUyMnNvdW5kJTIyJTNFU09VTkRfMSUzQyUyRmZpZWxkJTNFJTNDJTJGYmxvY2slM0UlM0MlMkZuZXh0JTNFJTNDJTJGYmxvY2slM0UlM0MlMkZ4bWwlM0U";
                break;
            case 1:
                //回声练习-"wow"
                encodedWorkspaceXML = "JTNDeG1sJTIweG1sbnMlM0QlMjJodHRwJTNBJTJGJTJGd3d3LnczLm9yZyUyRjE5OTklMkZ4aHRtbCUyMiUzRSUzQ3ZhcmlhYmxlcyUzRSUzQyUyRnZhcmlhYmxlcyUzRSUzQ2Jsb2NrJTIwdHlwZSUzRCUyMmJlZ2luJTIyJTIwaWQlM0QlMjJJN3JYOFJDbWVCVC5lUHdIWXYlNUIlMjMlMjIlMjBkZWxldGFibGUlM0QlMjJmYWxzZSUyMiUyMHglM0QlMjIxMCUyMiUyMHklM0QlMjIxMCUyMiUzRSUzQ25leHQlM0UlM0NibG9jayUyMHR5cGUlM0QlMjJzb3VuZCUyMiUyMGlkJTNEJTIyJTI1SiU1RCgtdSU3QlI0Lk9IaXMlMkNybzV6cCUyMiUzRSUzQ2ZpZWxkJTIwbmFtZSUzRCUyMnNvdW5kJTIyJTNFU09VTkRfOSUzQyUyRmZpZWxkJTNFJTNDJTJGYmxvY2slM0UlM0MlMkZuZXh0JTNFJTNDJTJGYmxvY2slM0UlM0MlMkZ4bWwlM0U";
                break;
            case 2:
                //回声练习-"biubiu"
                encodedWorkspaceXML = "JTNDeG1sJTIweG1sbnMlM0QlMjJodHRwJTNBJTJGJTJGd3d3LnczLm9yZyUyRjE5OTklMkZ4aHRtbCUyMiUzRSUzQ3ZhcmlhYmxlcyUzRSUzQyUyRnZhcmlhYmxlcyUzRSUzQ2Jsb2NrJTIwdHlwZSUzRCUyMmJlZ2luJTIyJTIwaWQlM0QlMjJJN3JYOFJDbWVCVC5lUHdIWXYlNUIlMjMlMjIlMjBkZWxldGFibGUlM0QlMjJmYWxzZSUyMiUyMHglM0QlMjIxMCUyMiUyMHklM0QlMjIxMCUyMiUzRSUzQ25leHQlM0UlM0NibG9jayUyMHR5cGUlM0QlMjJzb3VuZCUyMiUyMGlkJTNEJTIyJTI1SiU1RCgtdSU3QlI0Lk9IaXMlMkNybzV6cCUyMiUzRSUzQ2ZpZWxkJTIwbmFtZSUzRCUyMnNvdW5kJTIyJTNFU09VTkRfNyUzQyUyRmZpZWxkJTNFJTNDJTJGYmxvY2slM0UlM0MlMkZuZXh0JTNFJTNDJTJGYmxvY2slM0UlM0MlMkZ4bWwlM0U";
                break;
            // Case 3 has no statements of its own and falls through, so tasks 3 and 4 return the
            // identical string. The same pairing holds for each later pair of cases.
            case 3:
            case 4:
                //自定义录音
                encodedWorkspaceXML = "JTNDeG1sJTIweG1sbnMlM0QlMjJodHRwJTNBJTJGJTJGd3d3LnczLm9yZyUyRjE5OTklMkZ4aHRtbCUyMiUzRSUzQ3ZhcmlhYmxlcyUzRSUzQyUyRnZhcmlhYmxlcyUzRSUzQ2Jsb2NrJTIwdHlwZSUzRCUyMmJlZ2luJTIyJTIwaWQlM0QlMjJJN3JYOFJDbWVCVC5lUHdIWXYlNUIlMjMlMjIlMjBkZWxldGFibGUlM0QlMjJmYWxzZSUyMiUyMHglM0QlMjIxMCUyMiUyMHklM0QlMjIxMCUyMiUzRSUzQ25leHQlM0UlM0NibG9jayUyMHR5cGUlM0QlMjJyZWNvcmRpbmclMjIlMjBpZCUzRCUyMkpRM09OWShpJTQwNWglNUQlMkMxYiU3QiloJTdCTyUyMiUzRSUzQ2ZpZWxkJTIwbmFtZSUzRCUyMkVESVQlMjIlM0UlRTIlOUMlOEUlM0MlMkZmaWVsZCUzRSUzQyUyRmJsb2NrJTNFJTNDJTJGbmV4dCUzRSUzQyUyRmJsb2NrJTNFJTNDJTJGeG1sJTNF";
                break;
            case 5:
            case 6:
                //背景音乐"lmpossiball"
                encodedWorkspaceXML = "JTNDeG1sJTIweG1sbnMlM0QlMjJodHRwJTNBJTJGJTJGd3d3LnczLm9yZyUyRjE5OTklMkZ4aHRtbCUyMiUzRSUzQ3ZhcmlhYmxlcyUzRSUzQyUyRnZhcmlhYmxlcyUzRSUzQ2Jsb2NrJTIwdHlwZSUzRCUyMmJlZ2luJTIyJTIwaWQlM0QlMjJJN3JYOFJDbWVCVC5lUHdIWXYlNUIlMjMlMjIlMjBkZWxldGFibGUlM0QlMjJmYWxzZSUyMiUyMHglM0QlMjIxMCUyMiUyMHklM0QlMjIxMCUyMiUzRSUzQ25leHQlM0UlM0NibG9jayUyMHR5cGUlM0QlMjJiZ3N0YXJ0JTIyJTIwaWQlM0QlMjJ5QlUoaEE0JTI0KWhLRjVnZ3VxJTQwdW0lMjIlM0UlM0NmaWVsZCUyMG5hbWUlM0QlMjJiZ011c2ljJTIyJTNFQkdNXzMlM0MlMkZmaWVsZCUzRSUzQyUyRmJsb2NrJTNFJTNDJTJGbmV4dCUzRSUzQyUyRmJsb2NrJTNFJTNDJTJGeG1sJTNF";
                break;
            case 7:
            case 8:
                //背景音乐"lmpossiball"加上10秒自动停播
                encodedWorkspaceXML = "JTNDeG1sJTIweG1sbnMlM0QlMjJodHRwJTNBJTJGJTJGd3d3LnczLm9yZyUyRjE5OTklMkZ4aHRtbCUyMiUzRSUzQ3ZhcmlhYmxlcyUzRSUzQyUyRnZhcmlhYmxlcyUzRSUzQ2Jsb2NrJTIwdHlwZSUzRCUyMmJlZ2luJTIyJTIwaWQlM0QlMjJJN3JYOFJDbWVCVC5lUHdIWXYlNUIlMjMlMjIlMjBkZWxldGFibGUlM0QlMjJmYWxzZSUyMiUyMHglM0QlMjIxMCUyMiUyMHklM0QlMjIxMCUyMiUzRSUzQ25leHQlM0UlM0NibG9jayUyMHR5cGUlM0QlMjJiZ3N0YXJ0JTIyJTIwaWQlM0QlMjJ5QlUoaEE0JTI0KWhLRjVnZ3VxJTQwdW0lMjIlM0UlM0NmaWVsZCUyMG5hbWUlM0QlMjJiZ011c2ljJTIyJTNFQkdNXzMlM0MlMkZmaWVsZCUzRSUzQ25leHQlM0UlM0NibG9jayUyMHR5cGUlM0QlMjJzbGVlcCUyMiUyMGlkJTNEJTIyJTVCJTNEcFdHVHdUbkZobkQzKWNscGk4JTIyJTNFJTNDZmllbGQlMjBuYW1lJTNEJTIydGltZSUyMiUzRTEwJTNDJTJGZmllbGQlM0UlM0NuZXh0JTNFJTNDYmxvY2slMjB0eXBlJTNEJTIyYmdlbmQlMjIlMjBpZCUzRCUyMnFlJTYwJTNBJTVCNCU3Qm9IclIlMjUlN0IlM0FOcTVlZWwlMjIlM0UlM0MlMkZibG9jayUzRSUzQyUyRm5leHQlM0UlM0MlMkZibG9jayUzRSUzQyUyRm5leHQlM0UlM0MlMkZibG9jayUzRSUzQyUyRm5leHQlM0UlM0MlMkZibG9jayUzRSUzQyUyRnhtbCUzRQ";
                break;
            case 9:
            case 10:
                //背景音乐 永不言弃
                encodedWorkspaceXML = "JTNDeG1sJTIweG1sbnMlM0QlMjJodHRwJTNBJTJGJTJGd3d3LnczLm9yZyUyRjE5OTklMkZ4aHRtbCUyMiUzRSUzQ3ZhcmlhYmxlcyUzRSUzQyUyRnZhcmlhYmxlcyUzRSUzQ2Jsb2NrJTIwdHlwZSUzRCUyMmJlZ2luJTIyJTIwaWQlM0QlMjJJN3JYOFJDbWVCVC5lUHdIWXYlNUIlMjMlMjIlMjBkZWxldGFibGUlM0QlMjJmYWxzZSUyMiUyMHglM0QlMjIxMCUyMiUyMHklM0QlMjIxMCUyMiUzRSUzQ25leHQlM0UlM0NibG9jayUyMHR5cGUlM0QlMjJiZ211c2ljJTIyJTIwaWQlM0QlMjJ4UzgwTCU1RW0lMjVrcnhhejVFViU2MCU2MDhOJTIyJTNFJTNDZmllbGQlMjBuYW1lJTNEJTIyYmdNdXNpYyUyMiUzRUJHTV8xJTNDJTJGZmllbGQlM0UlM0NzdGF0ZW1lbnQlMjBuYW1lJTNEJTIyc3RhdGVtZW50cyUyMiUzRSUzQ2Jsb2NrJTIwdHlwZSUzRCUyMnNsZWVwJTIyJTIwaWQlM0QlMjJVUHhmbUklM0YlMkZUJTVCVHglNUIlMjU0UHMlNDBSKSUyMiUzRSUzQ2ZpZWxkJTIwbmFtZSUzRCUyMnRpbWUlMjIlM0UxMCUzQyUyRmZpZWxkJTNFJTNDJTJGYmxvY2slM0UlM0MlMkZzdGF0ZW1lbnQlM0UlM0MlMkZibG9jayUzRSUzQyUyRm5leHQlM0UlM0MlMkZibG9jayUzRSUzQyUyRnhtbCUzRQ";
                break;
            // Cases 11 to 16 carry no label here. The mission they stand for is described under
            // the same numbers in getMissionDescriptionZh and getMissionDescriptionEn.
            case 11:
            case 12:
                encodedWorkspaceXML = "JTNDeG1sJTIweG1sbnMlM0QlMjJodHRwJTNBJTJGJTJGd3d3LnczLm9yZyUyRjE5OTklMkZ4aHRtbCUyMiUzRSUzQ3ZhcmlhYmxlcyUzRSUzQyUyRnZhcmlhYmxlcyUzRSUzQ2Jsb2NrJTIwdHlwZSUzRCUyMmJlZ2luJTIyJTIwaWQlM0QlMjJJN3JYOFJDbWVCVC5lUHdIWXYlNUIlMjMlMjIlMjBkZWxldGFibGUlM0QlMjJmYWxzZSUyMiUyMHglM0QlMjIxMCUyMiUyMHklM0QlMjIxMCUyMiUzRSUzQ25leHQlM0UlM0NibG9jayUyMHR5cGUlM0QlMjJiZ211c2ljJTIyJTIwaWQlM0QlMjJ4UzgwTCU1RW0lMjVrcnhhejVFViU2MCU2MDhOJTIyJTNFJTNDZmllbGQlMjBuYW1lJTNEJTIyYmdNdXNpYyUyMiUzRUJHTV8zJTNDJTJGZmllbGQlM0UlM0NzdGF0ZW1lbnQlMjBuYW1lJTNEJTIyc3RhdGVtZW50cyUyMiUzRSUzQ2Jsb2NrJTIwdHlwZSUzRCUyMm1vdG9yYWN0aW9uJTIyJTIwaWQlM0QlMjIlMkNiWiU2MFBLRzN5QkFlSXkuNE1LaWElMjIlM0UlM0NmaWVsZCUyMG5hbWUlM0QlMjJwb3J0JTIyJTNFUE9SVDIlM0MlMkZmaWVsZCUzRSUzQ2ZpZWxkJTIwbmFtZSUzRCUyMmRpcmVjdGlvbiUyMiUzRUFOVElDTE9DS1dJU0UlM0MlMkZmaWVsZCUzRSUzQ3ZhbHVlJTIwbmFtZSUzRCUyMnNwZWVkJTIyJTNFJTNDc2hhZG93JTIwdHlwZSUzRCUyMm1hdGhfbnVtYmVyJTIyJTIwaWQlM0QlMjJXJTVFU21SaiUyMyUzQlg1JTI1UkQwRCUzQnBJX2clMjIlM0UlM0NmaWVsZCUyMG5hbWUlM0QlMjJOVU0lMjIlM0UyMDAlM0MlMkZmaWVsZCUzRSUzQyUyRnNoYWRvdyUzRSUzQyUyRnZhbHVlJTNFJTNDbmV4dCUzRSUzQ2Jsb2NrJTIwdHlwZSUzRCUyMnNsZWVwJTIyJTIwaWQlM0QlMjJVUHhmbUklM0YlMkZUJTVCVHglNUIlMjU0UHMlNDBSKSUyMiUzRSUzQ2ZpZWxkJTIwbmFtZSUzRCUyMnRpbWUlMjIlM0UxMCUzQyUyRmZpZWxkJTNFJTNDbmV4dCUzRSUzQ2Jsb2NrJTIwdHlwZSUzRCUyMm1vdG9yc3RvcCUyMiUyMGlkJTNEJTIyUkxMJTIzJTdDZXQlNjBVbEslNjBaJTVCa2l1eSUzQX4lMjIlM0UlM0MlMkZibG9jayUzRSUzQyUyRm5leHQlM0UlM0MlMkZibG9jayUzRSUzQyUyRm5leHQlM0UlM0MlMkZibG9jayUzRSUzQyUyRnN0YXRlbWVudCUzRSUzQyUyRmJsb2NrJTNFJTNDJTJGbmV4dCUzRSUzQyUyRmJsb2NrJTNFJTNDJTJGeG1sJTNF";
                break;
            case 13:
            case 14:
                encodedWorkspaceXML = "JTNDeG1sJTIweG1sbnMlM0QlMjJodHRwJTNBJTJGJTJGd3d3LnczLm9yZyUyRjE5OTklMkZ4aHRtbCUyMiUzRSUzQ3ZhcmlhYmxlcyUzRSUzQyUyRnZhcmlhYmxlcyUzRSUzQ2Jsb2NrJTIwdHlwZSUzRCUyMmJlZ2luJTIyJTIwaWQlM0QlMjJJN3JYOFJDbWVCVC5lUHdIWXYlNUIlMjMlMjIlMjBkZWxldGFibGUlM0QlMjJmYWxzZSUyMiUyMHglM0QlMjIxMCUyMiUyMHklM0QlMjIxMCUyMiUzRSUzQ25leHQlM0UlM0NibG9jayUyMHR5cGUlM0QlMjJtb3RvcmFjdGlvbl90aW1lJTIyJTIwaWQlM0QlMjIlN0RaaDhHWSUzRiU2MGgxZzk4diU1RDVjb2NoJTIyJTNFJTNDZmllbGQlMjBuYW1lJTNEJTIycG9ydCUyMiUzRVBPUlQyJTNDJTJGZmllbGQlM0UlM0NmaWVsZCUyMG5hbWUlM0QlMjJkaXJlY3Rpb24lMjIlM0VBTlRJQ0xPQ0tXSVNFJTNDJTJGZmllbGQlM0UlM0N2YWx1ZSUyMG5hbWUlM0QlMjJzcGVlZCUyMiUzRSUzQ3NoYWRvdyUyMHR5cGUlM0QlMjJtYXRoX251bWJlciUyMiUyMGlkJTNEJTIyJTI1JTNBeCU1RSp0UXUlN0ItZnohJTQwNiU3QyU1QjJXRyUyMiUzRSUzQ2ZpZWxkJTIwbmFtZSUzRCUyMk5VTSUyMiUzRTIwMCUzQyUyRmZpZWxkJTNFJTNDJTJGc2hhZG93JTNFJTNDJTJGdmFsdWUlM0UlM0N2YWx1ZSUyMG5hbWUlM0QlMjJ0aW1lJTIyJTNFJTNDc2hhZG93JTIwdHlwZSUzRCUyMm1hdGhfbnVtYmVyJTIyJTIwaWQlM0QlMjJUZ0ElM0R1cFVBb0o0byUzQlppZHR4aCU3QyUyMiUzRSUzQ2ZpZWxkJTIwbmFtZSUzRCUyMk5VTSUyMiUzRTEwJTNDJTJGZmllbGQlM0UlM0MlMkZzaGFkb3clM0UlM0MlMkZ2YWx1ZSUzRSUzQyUyRmJsb2NrJTNFJTNDJTJGbmV4dCUzRSUzQyUyRmJsb2NrJTNFJTNDJTJGeG1sJTNF";
                break;
            case 15:
            case 16:
                encodedWorkspaceXML = "JTNDeG1sJTIweG1sbnMlM0QlMjJodHRwJTNBJTJGJTJGd3d3LnczLm9yZyUyRjE5OTklMkZ4aHRtbCUyMiUzRSUzQ3ZhcmlhYmxlcyUzRSUzQyUyRnZhcmlhYmxlcyUzRSUzQ2Jsb2NrJTIwdHlwZSUzRCUyMmJlZ2luJTIyJTIwaWQlM0QlMjJJN3JYOFJDbWVCVC5lUHdIWXYlNUIlMjMlMjIlMjBkZWxldGFibGUlM0QlMjJmYWxzZSUyMiUyMHglM0QlMjIxMCUyMiUyMHklM0QlMjIxMCUyMiUzRSUzQ25leHQlM0UlM0NibG9jayUyMHR5cGUlM0QlMjJjb250cm9sc193aGlsZVVudGlsJTIyJTIwaWQlM0QlMjIlM0FLJTNEVUN0TGxpdk5PJTJDJTNEdWViViUyQkslMjIlM0UlM0NmaWVsZCUyMG5hbWUlM0QlMjJNT0RFJTIyJTNFV0hJTEUlM0MlMkZmaWVsZCUzRSUzQ3ZhbHVlJTIwbmFtZSUzRCUyMkJPT0wlMjIlM0UlM0NibG9jayUyMHR5cGUlM0QlMjJsb2dpY19ib29sZWFuJTIyJTIwaWQlM0QlMjI3biUyNEVQZ1hlUSU3RGFBR0YlNUJHYW5UayUyMiUzRSUzQ2ZpZWxkJTIwbmFtZSUzRCUyMkJPT0wlMjIlM0VUUlVFJTNDJTJGZmllbGQlM0UlM0MlMkZibG9jayUzRSUzQyUyRnZhbHVlJTNFJTNDc3RhdGVtZW50JTIwbmFtZSUzRCUyMkRPJTIyJTNFJTNDYmxvY2slMjB0eXBlJTNEJTIybW90b3JhY3Rpb24lMjIlMjBpZCUzRCUyMi1xMkNsJTVFJTYwblhQLWYlN0JKQ0wlNURwJTVCKiUyMiUzRSUzQ2ZpZWxkJTIwbmFtZSUzRCUyMnBvcnQlMjIlM0VQT1JUMyUzQyUyRmZpZWxkJTNFJTNDZmllbGQlMjBuYW1lJTNEJTIyZGlyZWN0aW9uJTIyJTNFQ0xPQ0tXSVNFJTNDJTJGZmllbGQlM0UlM0N2YWx1ZSUyMG5hbWUlM0QlMjJzcGVlZCUyMiUzRSUzQ3NoYWRvdyUyMHR5cGUlM0QlMjJtYXRoX251bWJlciUyMiUyMGlkJTNEJTIyfkRLRCUyRkpsSF9mSCU1RG0lMkMqWTBRJTdCQiUyMiUzRSUzQ2ZpZWxkJTIwbmFtZSUzRCUyMk5VTSUyMiUzRTEwMCUzQyUyRmZpZWxkJTNFJTNDJTJGc2hhZG93JTNFJTNDYmxvY2slMjB0eXBlJTNEJTIybWljJTIyJTIwaWQlM0QlMjIlM0QlMjMlMjVsTy50ViUzQSU3RCUyRmcoamQqJTVFQWR4JTIyJTNFJTNDJTJGYmxvY2slM0UlM0MlMkZ2YWx1ZSUzRSUzQyUyRmJsb2NrJTNFJTNDJTJGc3RhdGVtZW50JTNFJTNDJTJGYmxvY2slM0UlM0MlMkZuZXh0JTNFJTNDJTJGYmxvY2slM0UlM0MlMkZ4bWwlM0U";
                break;
        }

        // Reached with the empty string when no case matched, so callers get an empty value rather
        // than null for an unknown task.
        return encodedWorkspaceXML;
    }

    /**
     * Picks a fixed Chinese text whose first line is a heading and whose second line, after a CRLF
     * break, states the goal. Numbers outside 0 to 16 return the empty string.
     */
    public static String getMissionDescriptionZh(int taskNumber){
        String taskDescription = "";
        switch (taskNumber) {
            case 0:
                //回声练习-"啊哦"
                taskDescription = "任务:\r\n播放音效“啊哦”！";
                break;
            case 1:
                //回声练习-"wow"
                taskDescription = "任务:\r\n播放音效“wow”！";
                break;
            case 2:
                //回声练习-"biubiu"
                taskDescription = "任务:\r\n播放音效“biubiu”！";
                break;
            case 3:
            case 4:
                //自定义录音
                taskDescription = "任务:\r\n播放自定义录音！";
                break;
            case 5:
            case 6:
                //背景音乐"lmpossiball"
                taskDescription = "任务:\r\n播放背景音乐“lmpossiball”！";
                break;
            case 7:
            case 8:
                //背景音乐"lmpossiball"加上10秒自动停播
                taskDescription = "任务:\r\n播放背景音乐“lmpossiball”,10秒之后停止播放！";
                break;
            case 9:
            case 10:
                //背景音乐 永不言弃
                taskDescription = "任务:\r\n播放背景音乐“永不言弃”,10秒之后停止播放！";
                break;
            case 11:
            case 12:
                // The figures in this text (speed 200, anticlockwise, 10 seconds, music
                // lmpossiball) are the ones matchesMissionScript demands for tasks 11 and 12 as
                // 200, 'ANTICLOCKWISE', a sleep of 10 and 'BGM_3'. getResourcePath maps BGM_3 to
                // the Impossiball.wav file.
                taskDescription = "任务:\r\n让电机以速度200逆时针转动10秒，然后停止，在转动期间播放背景音乐“lmpossiball”!";
                break;
            case 13:
            case 14:
                taskDescription = "任务:\r\n让电机2以速度200逆时针转动10秒，然后停止!";
                break;
            case 15:
            case 16:
                // Here the speed is not a fixed number. The expected script for 15 and 16 passes
                // the microphone reading as the speed argument for motor port 3, clockwise, inside
                // an endless loop.
                taskDescription = "任务:\r\n用麦克风音量控制电机3顺时针转动，音量越大转速越快!";
                break;
        }

        return taskDescription;
    }

    /**
     * Mirrors getMissionDescriptionZh case for case, with English text and the same CRLF layout.
     * When one text changes, the other must still describe the same mission for that number.
     */
    public static String getMissionDescriptionEn(int taskNumber){
        String taskDescription = "";
        switch (taskNumber) {
            case 0:
                //回声练习-"啊哦"
                taskDescription = "Mission:\r\nPlay the sound effects\"啊哦\"!";
                break;
            case 1:
                //回声练习-"wow"
                taskDescription = "Mission:\r\nPlay the sound effects\"wow\"!";
                break;
            case 2:
                //回声练习-"biubiu"
                taskDescription = "Mission:\r\nPlay the sound effects\"biubiu\"!";
                break;
            case 3:
            case 4:
                //自定义录音
                taskDescription = "Mission:\r\nPlay custom recording!";
                break;
            case 5:
            case 6:
                //背景音乐"lmpossiball"
                taskDescription = "Mission:\r\nPlay background music \"lmpossiball\"!";
                break;
            case 7:
            case 8:
                //背景音乐"lmpossiball"加上10秒自动停播
                taskDescription = "Mission:\r\nPlay background music \"lmpossiball\" and stop playing atfer 10 seconds!";
                break;
            case 9:
            case 10:
                //背景音乐 永不言弃
                taskDescription = "Mission:\r\nPlay background music \"永不言弃\" and stop playing atfer 10 seconds!";
                break;
            case 11:
            case 12:
                taskDescription = "Mission:\r\nAllow the motor 2 to rotate for 10 seconds in 200 anticlockwise, then stop,and play the background music \"lmpossiball\" during rotation.";
                break;
            case 13:
            case 14:
                // This mission uses one timed motor call rather than separate start, sleep and
                // stop steps. matchesMissionScript for 13 and 14 expects a single
                // motorActionWithTime call.
                taskDescription = "Mission:\r\nLet the motor 2 rotate by 200 anticlockwise for 10 seconds,then stop!";
                break;
            case 15:
            case 16:
                taskDescription = "Mission:\r\nUse the microphone to control the motor 3 clockwise,the higher the volume the faster the speed!";
                break;
        }

        return taskDescription;
    }

    /**
     * Checks a generated script by exact string comparison against one stored expected text per
     * task. There is no parsing, so any difference in spacing, line breaks, quotes or argument
     * order inside the script gives false. Lines in the expected texts are joined with a bare \n,
     * so a multi-line script built with \r\n line endings does not match.
     */
    public static boolean matchesMissionScript(int taskNumber, String script) {
        // Only leading and trailing whitespace is dropped, so a trailing newline from the script
        // generator is tolerated while inner indentation still counts. A null script throws
        // NullPointerException here.
        script = script.trim();
        boolean isMatches = false;
        switch (taskNumber) {
            case 0:
                // Example: for task 0, a script with blanks and a final newline around
                // playSound('SOUND_1'); still matches after trimming. One naming SOUND_9 does not
                // match, because that key belongs to task 1.
                isMatches = "Tudao_playSound('SOUND_1');".equals(script);
                break;
            case 1:
                isMatches = "Tudao_playSound('SOUND_9');".equals(script);
                break;
            case 2:
                isMatches = "Tudao_playSound('SOUND_7');".equals(script);
                break;
            case 3:
            case 4:
                // The argument must be exactly the one symbol shown in quotes; a recording call
                // with any other text fails.
                isMatches = "Tudao_recording('✎');".equals(script);
                break;
            case 5:
            case 6:
                isMatches = "Tudao_bgmStart('BGM_3');".equals(script);
                break;
            case 7:
            case 8:
                // Three statements at column zero, separated by single \n characters: start the
                // music, wait 10, end the music.
                isMatches = "Tudao_bgmStart('BGM_3');\nTudao_sleep(10);\nTudao_bgmEnd();".equals(script);
                break;
            case 9:
            case 10:
                // Unlike tasks 7 and 8, the sleep line here must start with two spaces, so an
                // unindented script with the same three calls does not match.
                isMatches = "Tudao_bgmStart('BGM_1');\n  Tudao_sleep(10);\nTudao_bgmEnd();".equals(script);
                break;
            case 11:
            case 12:
                // The motor start, sleep and stop lines are each indented by two spaces between
                // the unindented music start and end lines. The motor call takes port, then speed,
                // then direction.
                isMatches = "Tudao_bgmStart('BGM_3');\n  Tudao_motorAction('PORT2', 200, 'ANTICLOCKWISE');\n  Tudao_sleep(10);\n  Tudao_motorStop();\nTudao_bgmEnd();".equals(script);
                break;
            case 13:
            case 14:
                // Timed variant: one call whose arguments run port, speed, time, then direction,
                // so 200 is the speed and 10 the duration.
                isMatches = "Tudao_motorActionWithTime('PORT2', 200, 10, 'ANTICLOCKWISE');".equals(script);
                break;
            case 15:
            case 16:
                // The loop header and end are unindented and the body is indented two spaces. The
                // microphone call sits inside an extra pair of parentheses, which must be present
                // for equality.
                isMatches = "while true do\n  Tudao_motorAction('PORT3', (Tudao_getMicValue()), 'CLOCKWISE');\nend".equals(script);
                break;
        }
        // An unknown task number keeps false, so it never counts as solved.
        return isMatches;
    }

    /**
     * Returns a fixed starter XML of loose top-level blocks placed at x 10 with rising y
     * positions; none of them is connected to another. Only tasks 0, 1, 2, 3, 5, 7, 9, 11, 13 and
     * 15 have a case, so 4, 6, 8, 10, 12, 14, 16 and unknown numbers return the empty string.
     */
    public static String getBlocklyXml(int taskNumber){
        String blocklyXml = "";
        switch (taskNumber) {
            case 0:
                // Tasks 0 to 2 differ only in the sound field value. That value is the same key
                // their expected script names and the one getResourcePath resolves, for example
                // SOUND_1 to resources/sound/ao.mp3.
                blocklyXml = "<xml><block type=\"sound\" x=\"10\" y=\"50\"><field name=\"sound\">SOUND_1</field></block></xml>";
                break;
            case 1:
                blocklyXml = "<xml><block type=\"sound\" x=\"10\" y=\"50\"><field name=\"sound\">SOUND_9</field></block></xml>";
                break;
            case 2:
                blocklyXml = "<xml><block type=\"sound\" x=\"10\" y=\"50\"><field name=\"sound\">SOUND_7</field></block></xml>";
                break;
            case 3:
                // The recording block carries no field, unlike the sound blocks above.
                blocklyXml = "<xml><block type=\"recording\" x=\"10\" y=\"50\"></block></xml>";
                break;
            case 5:
                blocklyXml = "<xml><block type=\"bgstart\" x=\"10\" y=\"50\" ><field name=\"bgMusic\">BGM_3</field></block></xml>";
                break;
            case 7:
                // Three blocks stacked at y 50, 100 and 150. The \n and indentation inside the
                // string only add whitespace between elements.
                blocklyXml = "<xml><block type=\"bgstart\" x=\"10\" y=\"50\">\n" +
                        "    <field name=\"bgMusic\">BGM_3</field>\n" +
                        "</block>\n" +
                        "<block type=\"sleep\" x=\"10\" y=\"100\">\n" +
                        "    <field name=\"time\">10</field>\n" +
                        "</block>\n" +
                        "<block type=\"bgend\" x=\"10\" y=\"150\">\n" +
                        "</block></xml>";
                break;
            case 9:
                // Uses the bgmusic block type rather than the bgstart type of tasks 5 and 7, with
                // the sleep block placed at y 150.
                blocklyXml = "<xml>\n" +
                        "    <block type=\"bgmusic\" x=\"10\" y=\"50\">\n" +
                        "        <field name=\"bgMusic\">BGM_1</field>\n" +
                        "    </block>\n" +
                        "    <block type=\"sleep\" x=\"10\" y=\"150\">\n" +
                        "        <field name=\"time\">10</field>\n" +
                        "    </block>\n" +
                        "</xml>";
                break;
            case 11:
                // The speed is given as a value input named speed that holds a math_number shadow,
                // here 200, rather than as a plain field like port and direction.
                blocklyXml = "<xml>\n" +
                        "    <block type=\"bgmusic\" x=\"10\" y=\"50\">\n" +
                        "        <field name=\"bgMusic\">BGM_3</field>\n" +
                        "    </block>\n" +
                        "    <block type=\"motoraction\" x=\"10\" y=\"150\">\n" +
                        "        <field name=\"port\">PORT2</field>\n" +
                        "        <field name=\"direction\">ANTICLOCKWISE</field>\n" +
                        "        <value name=\"speed\">\n" +
                        "            <shadow type=\"math_number\">\n" +
                        "                <field name=\"NUM\">200</field>\n" +
                        "            </shadow>\n" +
                        "        </value>\n" +
                        "    </block>\n" +
                        "    <block type=\"sleep\" x=\"10\" y=\"200\">\n" +
                        "        <field name=\"time\">10</field>\n" +
                        "    </block>\n" +
                        "    <block type=\"motorstop\" x=\"10\" y=\"250\">\n" +
                        "    </block>\n" +
                        "</xml>";
                break;
            case 13:
                // A single timed motor block whose two inputs, speed 200 and time 10, both use
                // math_number shadows.
                blocklyXml = "<xml>\n" +
                        "    <block type=\"motoraction_time\" x=\"10\" y=\"50\">\n" +
                        "        <field name=\"port\">PORT2</field>\n" +
                        "        <field name=\"direction\">ANTICLOCKWISE</field>\n" +
                        "        <value name=\"speed\">\n" +
                        "            <shadow type=\"math_number\">\n" +
                        "                <field name=\"NUM\">200</field>\n" +
                        "            </shadow>\n" +
                        "        </value>\n" +
                        "        <value name=\"time\">\n" +
                        "            <shadow type=\"math_number\">\n" +
                        "                <field name=\"NUM\">10</field>\n" +
                        "            </shadow>\n" +
                        "        </value>\n" +
                        "    </block>\n" +
                        "</xml>";
                break;
            case 15:
                // Offers four separate pieces: the loop, a TRUE boolean, a motor block on PORT3
                // with a shadow speed of 100, and a mic block.
                blocklyXml = "<xml>\n" +
                        "    <block type=\"controls_whileUntil\" x=\"10\" y=\"50\">\n" +
                        "        <field name=\"MODE\">WHILE</field>\n" +
                        "    </block>\n" +
                        "    <block type=\"logic_boolean\" x=\"10\" y=\"150\">\n" +
                        "        <field name=\"BOOL\">TRUE</field>\n" +
                        "    </block>\n" +
                        "    <block type=\"motoraction\" x=\"10\" y= \"200\">\n" +
                        "        <field name=\"port\">PORT3</field>\n" +
                        "        <field name=\"direction\">ANTICLOCKWISE</field>\n" +
                        "        <value name=\"speed\">\n" +
                        "            <shadow type=\"math_number\">\n" +
                        "                <field name=\"NUM\">100</field>\n" +
                        "            </shadow>\n" +
                        "        </value>\n" +
                        "    </block>\n" +
                        "    <block type=\"mic\" x=\"10\" y=\"250\">\n" +
                        "    </block>\n" +
                        "</xml>";
                break;
        }

        return blocklyXml;
    }

    /**
     * Maps a sound or music key to a relative path under resources/sound or resources/Music.
     * Matching is exact and case-sensitive, as with any String switch. An unknown key yields the
     * empty string, and a null key throws NullPointerException.
     */
    public static String getResourcePath(String keyName){
        String resourcePath = "";
        switch (keyName) {
            case "SOUND_1":
                resourcePath = "resources/sound/ao.mp3";
                break;
            case "SOUND_2":
                resourcePath = "resources/sound/tanhuang.mp3";
                break;
            case "SOUND_3":
                resourcePath = "resources/sound/dingdong.mp3";
                break;
            case "SOUND_4":
                resourcePath = "resources/sound/diudongxi.mp3";
                break;
            case "SOUND_5":
                resourcePath = "resources/sound/donghuapian.mp3";
                break;
            case "SOUND_6":
                resourcePath = "resources/sound/zhuomuniao.mp3";
                break;
            case "SOUND_7":
                resourcePath = "resources/sound/biubiu.mp3";
                break;
            case "SOUND_8":
                resourcePath = "resources/sound/great.mp3";
                break;
            case "SOUND_9":
                resourcePath = "resources/sound/wow.mp3";
                break;
            case "SOUND_10":
                resourcePath = "resources/sound/yoho.mp3";
                break;
            // Music keys point into a folder named Music with a capital M, while sounds use the
            // lowercase sound folder. On a case-sensitive file system these names must match the
            // folders exactly.
            case "BGM_1":
                resourcePath = "resources/Music/永不言弃.mp3";
                break;
            case "BGM_2":
                resourcePath = "resources/Music/别在拉粑粑的时候打电话.mp3";
                break;
            // BGM_3 is the only entry pointing at a .wav file. It is the key used by the expected
            // scripts of tasks 5 to 8 and 11 to 12.
            case "BGM_3":
                resourcePath = "resources/Music/Impossiball.wav";
                break;
        }

        return resourcePath;
    }
}
